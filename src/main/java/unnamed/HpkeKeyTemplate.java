package unnamed;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

import java.security.GeneralSecurityException;

/** Tink AES-CTR-HMAC AEAD key parameters; built through a {@link MediaPickerHandler} builder. */
public final class HpkeKeyTemplate {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final int tagSize;
    public final int ivSize;
    public final HashType hashType;
    public final HpkeVariant variant;

    private HpkeKeyTemplate(int aesKeySize, int hmacKeySize, int tagSize, int ivSize, HashType hashType,
            HpkeVariant variant) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.tagSize = tagSize;
        this.ivSize = ivSize;
        this.hashType = hashType;
        this.variant = variant;
    }

    public static MediaPickerHandler newBuilder() {
        return new MediaPickerHandler();
    }

    static HpkeKeyTemplate create(Integer aesKeySize, Integer hmacKeySize, Integer tagSize, Integer ivSize,
            HashType hashType, HpkeVariant variant) throws GeneralSecurityException {
        if (aesKeySize == null || hmacKeySize == null || tagSize == null || ivSize == null || hashType == null) {
            throw new GeneralSecurityException("Key, tag and IV sizes and the hash type must be set");
        }
        if ((aesKeySize != 16 && aesKeySize != 24 && aesKeySize != 32) || hmacKeySize < 16
                || ivSize < 12 || ivSize > 16 || tagSize < 10 || tagSize > 32) {
            throw new GeneralSecurityException("Invalid AES-CTR-HMAC sizes");
        }
        return new HpkeKeyTemplate(aesKeySize, hmacKeySize, tagSize, ivSize, hashType, variant);
    }
}
