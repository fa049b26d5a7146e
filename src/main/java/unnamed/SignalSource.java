package unnamed;

/** A source of camera events (events, errors, mode changes) the use case camera listens to. */
public interface SignalSource {
}
