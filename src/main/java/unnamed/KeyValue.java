package unnamed;

/** A key and its value, the same pair as {@link ob3}. */
public final class KeyValue extends ob3 {
    public KeyValue(Object key, Object value) {
        super(key, value);
    }
}
