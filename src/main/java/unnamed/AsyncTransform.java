package unnamed;

/** A future transform: maps a value to a pending result (Guava's AsyncFunction role). */
public interface AsyncTransform {
    PendingResult apply(Object value);
}
