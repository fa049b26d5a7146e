package unnamed;

public abstract class OpaqueDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        OpaqueKind.opaque.name();
    }
}
