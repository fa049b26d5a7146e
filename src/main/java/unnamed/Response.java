package unnamed;

/** Where a {@link Handler2} writes its answer. */
public interface Response {
}
