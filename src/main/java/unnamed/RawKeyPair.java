package unnamed;

/** A raw X25519 key pair: 32-byte private and public keys. */
public final class RawKeyPair {
    public final byte[] privateKey;
    public final byte[] publicKey;

    public RawKeyPair(byte[] privateKey, byte[] publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }
}
