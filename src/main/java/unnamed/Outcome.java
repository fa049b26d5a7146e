package unnamed;

/** A result box (Kotlin's Result): a value, or a {@link Failure}. */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
