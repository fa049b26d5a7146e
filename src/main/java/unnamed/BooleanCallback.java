package unnamed;

/**
 * A callback taking one value (Kotlin's Function1), e.g. whether permissions were granted.
 */
public interface BooleanCallback {
    Object invoke(Object value);
}
