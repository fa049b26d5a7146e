package unnamed;

/** A request that carries the holder it was made for. */
public class BaseRequest {
    public final ContextHolder holder;

    public BaseRequest(ContextHolder holder) {
        this.holder = holder;
    }
}
