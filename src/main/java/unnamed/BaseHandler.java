package unnamed;

/** Marker for handlers such as {@link Handler2}. */
public interface BaseHandler {
}
