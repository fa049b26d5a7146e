package unnamed;

/** media3's CryptoInfo: how an encrypted sample is to be decrypted. */
public final class CryptoInfo {
}
