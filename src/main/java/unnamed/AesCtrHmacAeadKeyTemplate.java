/*
 * An immutable, validated set of AES-CTR-HMAC parameters. The private constructor is reached only
 * through create, so every instance has passed its checks, and newBuilder is the entry point for
 * callers.
 */
package unnamed;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

import java.security.GeneralSecurityException;

/** Tink AES-CTR-HMAC AEAD key parameters; built through an {@link AesCtrHmacAeadKeyBuilder}. */
public final class AesCtrHmacAeadKeyTemplate {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final int tagSize;
    public final int ivSize;
    public final HashType hashType;
    public final AesCtrHmacAeadVariant variant;

    private AesCtrHmacAeadKeyTemplate(int aesKeySize, int hmacKeySize, int tagSize, int ivSize, HashType hashType,
            AesCtrHmacAeadVariant variant) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.tagSize = tagSize;
        this.ivSize = ivSize;
        this.hashType = hashType;
        this.variant = variant;
    }

    public static AesCtrHmacAeadKeyBuilder newBuilder() {
        return new AesCtrHmacAeadKeyBuilder();
    }

    static AesCtrHmacAeadKeyTemplate create(Integer aesKeySize, Integer hmacKeySize, Integer tagSize, Integer ivSize,
            HashType hashType, AesCtrHmacAeadVariant variant) throws GeneralSecurityException {
        // Variant is not required and may be null. Every other argument is unboxed below, so this
        // null check has to come first.
        if (aesKeySize == null || hmacKeySize == null || tagSize == null || ivSize == null || hashType == null) {
            throw new GeneralSecurityException("Key, tag and IV sizes and the hash type must be set");
        }
        // The AES key must be 16, 24 or 32 bytes, the HMAC key at least 16, the IV 12 to 16, and
        // the tag 10 to 32. For example, 32/32/16/16 passes, while an 8-byte IV or a 20-byte AES
        // key fails.
        if ((aesKeySize != 16 && aesKeySize != 24 && aesKeySize != 32) || hmacKeySize < 16
                || ivSize < 12 || ivSize > 16 || tagSize < 10 || tagSize > 32) {
            throw new GeneralSecurityException("Invalid AES-CTR-HMAC sizes");
        }
        return new AesCtrHmacAeadKeyTemplate(aesKeySize, hmacKeySize, tagSize, ivSize, hashType, variant);
    }
}
