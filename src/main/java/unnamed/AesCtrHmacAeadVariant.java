package unnamed;

/** Output prefix variant of a Tink AES-CTR-HMAC AEAD key. */
public enum AesCtrHmacAeadVariant {
    TINK
}
