package unnamed;

/** The result an {@link EventListener} is given (only passed along here). */
public interface EventResult {
}
