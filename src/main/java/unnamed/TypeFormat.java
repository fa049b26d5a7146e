package unnamed;

/** Output prefix variant of a Tink AES-EAX key. */
public enum TypeFormat {
    STANDARD
}
