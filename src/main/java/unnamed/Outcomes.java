package unnamed;

/** Builds Outcome values (Kotlin's createFailure). */
public final class Outcomes {
    public static Failure failure(Throwable exception) {
        return new Failure(exception);
    }
}
