/*
 * Handles a request by writing its answer into the response.
 */
package unnamed;

public interface RequestHandler extends BaseHandler {
    void handle(Request request, Response response);
}
