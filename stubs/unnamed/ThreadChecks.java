package unnamed;

/** Stand-in for a Firebase Auth internal precondition; without Firebase's internals there is nothing to check. */
public final class ThreadChecks {
    public static void verify() {
    }
}
