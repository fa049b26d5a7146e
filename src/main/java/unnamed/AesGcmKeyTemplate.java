/*
 * An immutable, validated set of AES-GCM parameters. It is made only by create, which is reached
 * through AesKeyBuilder.buildAesGcm, so every instance has passed the size checks.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Tink AES-GCM key parameters; built through an {@link AesKeyBuilder}. */
public final class AesGcmKeyTemplate {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final Object variant;

    private AesGcmKeyTemplate(int keySize, int ivSize, int tagSize, Object variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    public static AesKeyBuilder newBuilder() {
        return new AesKeyBuilder();
    }

    static AesGcmKeyTemplate create(Integer keySize, Integer ivSize, Integer tagSize, Object variant)
            throws GeneralSecurityException {
        if (keySize == null || ivSize == null || tagSize == null) {
            throw new GeneralSecurityException("Key, IV and tag sizes must be set");
        }
        // 16, 24 or 32 bytes.
        if (keySize != 16 && keySize != 24 && keySize != 32) {
            throw new GeneralSecurityException("Invalid key size " + keySize);
        }
        // Any positive IV size passes, and the tag must be 12 to 16. A builder after reset,
        // setKeySize(16) and applyDefaults gives 16/12/16, which passes. Without applyDefaults,
        // tagSize is still null, and the earlier check fails.
        if (ivSize <= 0 || tagSize < 12 || tagSize > 16) {
            throw new GeneralSecurityException("Invalid IV size " + ivSize + " or tag size " + tagSize);
        }
        return new AesGcmKeyTemplate(keySize, ivSize, tagSize, variant);
    }
}
