package unnamed;

import java.security.GeneralSecurityException;

/** Builder of Tink AES-GCM and AES-EAX key parameters (KeyTemplates). */
public class AesKeyBuilder {
    public Object variant;
    public Integer keySize;
    public Integer ivSize;
    public Integer tagSize;

    /** Starts an AES-GCM builder with Tink's 12-byte IV. */
    public void reset() {
        this.ivSize = 12;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    /** Sets Tink's default 16-byte tag. */
    public void applyDefaults() {
        this.tagSize = 16;
    }

    public void setIvSize(int ivSize) {
        this.ivSize = ivSize;
    }

    public AesGcmKeyTemplate buildAesGcm() throws GeneralSecurityException {
        return AesGcmKeyTemplate.create(this.keySize, this.ivSize, this.tagSize, this.variant);
    }

    public AesEaxKeyTemplate buildAesEax() throws GeneralSecurityException {
        return AesEaxKeyTemplate.create(this.keySize, this.ivSize, this.tagSize, this.variant);
    }
}
