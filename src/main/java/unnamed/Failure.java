package unnamed;

/** The failed value of an {@link Outcome} (Kotlin's Result.Failure). */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
