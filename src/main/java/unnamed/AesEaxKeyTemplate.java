/*
 * An immutable, validated set of AES-EAX parameters. It is made only by create, which is reached
 * through AesKeyBuilder.buildAesEax, so every instance has passed the size checks.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Tink AES-EAX key parameters; built through an {@link AesKeyBuilder}. */
public final class AesEaxKeyTemplate {
    public final int keySize;
    public final int ivSize;
    public final int tagSize;
    public final Object variant;

    private AesEaxKeyTemplate(int keySize, int ivSize, int tagSize, Object variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    public static AesKeyBuilder newBuilder() {
        return new AesKeyBuilder();
    }

    static AesEaxKeyTemplate create(Integer keySize, Integer ivSize, Integer tagSize, Object variant)
            throws GeneralSecurityException {
        if (keySize == null || ivSize == null || tagSize == null) {
            throw new GeneralSecurityException("Key, IV and tag sizes must be set");
        }
        // The key must be 16 or 32 bytes, the IV 12 or 16, and the tag 0 to 16. A 24-byte key,
        // which AES-GCM allows, fails here with "Invalid AES-EAX sizes 24/12/16".
        if ((keySize != 16 && keySize != 32) || (ivSize != 12 && ivSize != 16) || tagSize < 0 || tagSize > 16) {
            throw new GeneralSecurityException("Invalid AES-EAX sizes " + keySize + "/" + ivSize + "/" + tagSize);
        }
        return new AesEaxKeyTemplate(keySize, ivSize, tagSize, variant);
    }
}
