package unnamed;

/** atomicfu's factory functions. */
public final class Atomics {
    /**
     * Each call returns a new AtomicFlag holding the given value.
     */
    public static AtomicFlag atomicOf(boolean initial) {
        return new AtomicFlag(initial);
    }
}
