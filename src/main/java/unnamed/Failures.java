package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throws the exceptions Kotlin's require() and exhaustive when emit. */
public final class Failures {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
