/*
 * Collects AES-CTR-HMAC sizes, hash type and variant in nullable fields, and leaves every check to
 * AesCtrHmacAeadKeyTemplate.create, which build calls. Sizes have setters; hashType and variant
 * are set directly on the public fields.
 */
package unnamed;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

import java.security.GeneralSecurityException;

/** Builder of Tink AES-CTR-HMAC AEAD key parameters (KeyTemplates). */
public class AesCtrHmacAeadKeyBuilder {
    public AesCtrHmacAeadVariant variant;
    public HashType hashType;
    /**
     * A size stays null until it is set, and build throws GeneralSecurityException while any size
     * or the hash type is null. Variant may stay null.
     */
    public Integer aesKeySize;
    public Integer hmacKeySize;
    public Integer tagSize;
    public Integer ivSize;

    public void setKeySize(int aesKeySize) {
        this.aesKeySize = aesKeySize;
    }

    public void setHmacKeySize(int hmacKeySize) {
        this.hmacKeySize = hmacKeySize;
    }

    public void setTagSize(int tagSize) {
        this.tagSize = tagSize;
    }

    public void setIvSize(int ivSize) {
        this.ivSize = ivSize;
    }

    public AesCtrHmacAeadKeyTemplate build() throws GeneralSecurityException {
        return AesCtrHmacAeadKeyTemplate.create(this.aesKeySize, this.hmacKeySize, this.tagSize, this.ivSize, this.hashType, this.variant);
    }
}
