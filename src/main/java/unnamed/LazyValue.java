package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's synchronized lazy: the initializer runs once, on the first getValue(). */
public final class LazyValue {
    public Function0 initializer;
    public Object value;
    public boolean initialized;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (!this.initialized) {
            this.value = this.initializer.invoke();
            this.initialized = true;
            this.initializer = null;
        }
        return this.value;
    }
}
