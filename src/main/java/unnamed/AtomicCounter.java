package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** An atomic int counter whose updates go through the shared field updater. */
public final class AtomicCounter {
    public static final AtomicIntegerFieldUpdater<AtomicCounter> updater = AtomicIntegerFieldUpdater.newUpdater(AtomicCounter.class, "value");

    public volatile int value;
}
