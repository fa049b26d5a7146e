package unnamed;

/** Marker for handlers such as {@link RequestHandler}. */
public interface BaseHandler {
}
