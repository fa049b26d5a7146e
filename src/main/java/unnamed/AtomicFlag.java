package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** An atomic boolean (atomicfu's AtomicBoolean). */
public final class AtomicFlag extends AtomicBoolean {
    public AtomicFlag(boolean initial) {
        super(initial);
    }
}
