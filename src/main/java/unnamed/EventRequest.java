package unnamed;

/** The request an {@link EventListener} is given (only passed along here). */
public interface EventRequest {
}
