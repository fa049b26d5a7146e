package unnamed;

import java.util.concurrent.Executor;

/** Makes a work scope (the role of Kotlin's CoroutineScope(context)): work launched in it runs on the executor. */
public final class ScopeFactory {
    public static Executor create(Executor context) {
        return context;
    }
}
