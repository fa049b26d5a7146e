package unnamed;

/** Where a {@link RequestHandler} writes its answer. */
public interface Response {
}
