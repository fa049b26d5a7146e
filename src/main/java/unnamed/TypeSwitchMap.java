package unnamed;

public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$OutputPrefix = new int[OutputPrefix.values().length];

    static {
        try {
            $SwitchMap$unnamed$OutputPrefix[OutputPrefix.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$OutputPrefix[OutputPrefix.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$OutputPrefix[OutputPrefix.RAW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$OutputPrefix[OutputPrefix.CRUNCHY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
