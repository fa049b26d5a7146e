package unnamed;

/** The camera's state options the use case camera is built with (only held here). */
public interface StateRegistry {
}
