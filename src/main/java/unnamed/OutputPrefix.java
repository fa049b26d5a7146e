package unnamed;

/** Tink's output prefix types. */
public enum OutputPrefix {
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
