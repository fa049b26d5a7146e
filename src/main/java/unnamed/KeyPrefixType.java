package unnamed;

/** Output prefix variant of a Tink AES-GCM or X-AES-GCM key. */
public enum KeyPrefixType {
    TINK,
    LEGACY,
    RAW
}
