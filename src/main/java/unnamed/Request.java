package unnamed;

/** What a {@link RequestHandler} is handed to handle. */
public interface Request {
}
