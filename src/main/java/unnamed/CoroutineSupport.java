package unnamed;

import kotlin.jvm.functions.Function5;

/**
 * The suspend function that {@link CoroutineStateMachine} drives. Its body is not part of this
 * repo: the code that owns it sets {@code body}, and execute runs it with the four arguments and
 * the continuation.
 */
public final class CoroutineSupport {
    public static Function5 body;

    public static Object execute(Object a, Object b, Object c, Object d, CoroutineStateMachine continuation) {
        return body.invoke(a, b, c, d, continuation);
    }
}
