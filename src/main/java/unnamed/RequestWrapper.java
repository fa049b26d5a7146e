/*
 * Adds nothing to BaseRequest; it only forwards the context holder.
 */
package unnamed;

public final class RequestWrapper extends BaseRequest {
    public RequestWrapper(ContextHolder context) {
        super(context);
    }
}
