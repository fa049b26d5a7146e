package unnamed;

/** The value a {@link TypeMapper} converts an object into. */
public interface MappedValue {
}
