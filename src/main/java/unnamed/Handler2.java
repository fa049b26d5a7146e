package unnamed;

public interface Handler2 extends BaseHandler {
    void handle(Request request, Response response);
}
