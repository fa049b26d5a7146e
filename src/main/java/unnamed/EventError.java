package unnamed;

/** The error an {@link EventListener} is given (only passed along here). */
public interface EventError {
}
