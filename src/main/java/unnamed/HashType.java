package unnamed;

/** HMAC hash function of a Tink AES-CTR-HMAC AEAD key. */
public enum HashType {
    SHA256
}
