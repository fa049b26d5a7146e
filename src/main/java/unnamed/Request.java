package unnamed;

/** What a {@link Handler2} is handed to handle. */
public interface Request {
}
