package unnamed;

/** Helpers for generated equals/hashCode code. */
public final class CodegenUtils {
    /** One step of a data-class hash: (acc + hash(value)) * multiplier, null hashing to 0. */
    public static int hashStep(int acc, int multiplier, Object value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
