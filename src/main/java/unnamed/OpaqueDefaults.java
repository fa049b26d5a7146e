package unnamed;

public abstract class OpaqueDefaults {
    public static final int DEFAULT_VALUE;

    static {
        int i = 0;
        DEFAULT_VALUE = i;
        OpaqueKind.opaque.name();
    }
}
