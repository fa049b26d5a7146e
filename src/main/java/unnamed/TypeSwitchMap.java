package unnamed;

import com.google.crypto.tink.KeyTemplate.OutputPrefixType;

public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$com$google$crypto$tink$KeyTemplate$OutputPrefixType = new int[OutputPrefixType.values().length];

    static {
        try {
            $SwitchMap$com$google$crypto$tink$KeyTemplate$OutputPrefixType[OutputPrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$KeyTemplate$OutputPrefixType[OutputPrefixType.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$KeyTemplate$OutputPrefixType[OutputPrefixType.RAW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$KeyTemplate$OutputPrefixType[OutputPrefixType.CRUNCHY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
