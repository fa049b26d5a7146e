package unnamed;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function2;

/**
 * Starts a block in a work scope (the role of Kotlin's launch): the block runs on the scope's
 * executor, given the scope and no continuation. {@code context}, {@code start} and the defaults
 * mask stand for launch's defaulted parameters.
 */
public final class ScopeLauncher {
    public static void launch(Executor scope, Object context, Object start, Function2 block, int defaultsMask) {
        scope.execute(() -> block.invoke(scope, null));
    }
}
