package unnamed;

/** A name and its value, the same pair as {@link ob3}. */
public final class NamedValue extends ob3 {
    public NamedValue(Object name, Object value) {
        super(name, value);
    }
}
