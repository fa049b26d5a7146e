package unnamed;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

public abstract class KeyTemplates {
    public static final AesGcmKeyTemplate AES128_GCM;
    public static final AesGcmKeyTemplate AES256_GCM;
    public static final AesEaxKeyTemplate AES128_EAX;
    public static final AesEaxKeyTemplate AES256_EAX;
    public static final AesCtrHmacAeadKeyTemplate AES128_CTR_HMAC_SHA256;
    public static final AesCtrHmacAeadKeyTemplate AES256_CTR_HMAC_SHA256;
    public static final NonceKeyTemplate XAES_256_GCM_192_BIT_NONCE;
    public static final NonceKeyTemplate X_AES_GCM_8_BYTE_SALT_NO_PREFIX;
    public static final NonceKeyTemplate XAES_256_GCM_192_BIT_NONCE_NO_PREFIX;
    public static final NonceKeyTemplate XAES_256_GCM_160_BIT_NONCE_NO_PREFIX;

    static {
        AesGcmKeyTemplate aes128Gcm = null;
        AesGcmKeyTemplate aes256Gcm = null;
        AesEaxKeyTemplate aes128Eax = null;
        AesEaxKeyTemplate aes256Eax = null;
        AesCtrHmacAeadKeyTemplate aes128CtrHmacSha256 = null;
        AesCtrHmacAeadKeyTemplate aes256CtrHmacSha256 = null;
        NonceKeyTemplate nonceKeyTemplate = null;
        NonceKeyTemplate nonceKeyTemplate2 = null;
        NonceKeyTemplate nonceKeyTemplate3 = null;
        NonceKeyTemplate defaultKeyTemplate = null;
        // The first template that fails to build leaves itself and all later ones null.
        build:
        {
            try {
                AesKeyBuilder gcmBuilder = AesGcmKeyTemplate.newBuilder();
                gcmBuilder.reset();
                gcmBuilder.setKeySize(16);
                gcmBuilder.applyDefaults();
                gcmBuilder.variant = KeyPrefixType.TINK;
                aes128Gcm = gcmBuilder.buildAesGcm();
            } catch (Exception e) {
                Errors.rethrow(e);
                break build;
            }
            try {
                AesKeyBuilder gcmBuilder2 = AesGcmKeyTemplate.newBuilder();
                gcmBuilder2.reset();
                gcmBuilder2.setKeySize(32);
                gcmBuilder2.applyDefaults();
                gcmBuilder2.variant = KeyPrefixType.TINK;
                aes256Gcm = gcmBuilder2.buildAesGcm();
            } catch (Exception e2) {
                Errors.rethrow(e2);
                break build;
            }
            try {
                AesKeyBuilder eaxBuilder = AesEaxKeyTemplate.newBuilder();
                eaxBuilder.setIvSize(16);
                eaxBuilder.setKeySize(16);
                eaxBuilder.applyDefaults();
                eaxBuilder.variant = TypeFormat.STANDARD;
                aes128Eax = eaxBuilder.buildAesEax();
            } catch (Exception e3) {
                Errors.rethrow(e3);
                break build;
            }
            try {
                AesKeyBuilder eaxBuilder2 = AesEaxKeyTemplate.newBuilder();
                eaxBuilder2.setIvSize(16);
                eaxBuilder2.setKeySize(32);
                eaxBuilder2.applyDefaults();
                eaxBuilder2.variant = TypeFormat.STANDARD;
                aes256Eax = eaxBuilder2.buildAesEax();
            } catch (Exception e4) {
                Errors.rethrow(e4);
                break build;
            }
            try {
                AesCtrHmacAeadKeyBuilder ctrHmacBuilder = AesCtrHmacAeadKeyTemplate.newBuilder();
                ctrHmacBuilder.setKeySize(16);
                ctrHmacBuilder.setHmacKeySize(32);
                ctrHmacBuilder.setTagSize(16);
                ctrHmacBuilder.setIvSize(16);
                ctrHmacBuilder.variant = AesCtrHmacAeadVariant.TINK;
                ctrHmacBuilder.hashType = HashType.SHA256;
                aes128CtrHmacSha256 = ctrHmacBuilder.build();
            } catch (Exception e5) {
                Errors.rethrow(e5);
                break build;
            }
            try {
                AesCtrHmacAeadKeyBuilder ctrHmacBuilder2 = AesCtrHmacAeadKeyTemplate.newBuilder();
                ctrHmacBuilder2.setKeySize(32);
                ctrHmacBuilder2.setHmacKeySize(32);
                ctrHmacBuilder2.setTagSize(32);
                ctrHmacBuilder2.setIvSize(16);
                ctrHmacBuilder2.variant = AesCtrHmacAeadVariant.TINK;
                ctrHmacBuilder2.hashType = HashType.SHA256;
                aes256CtrHmacSha256 = ctrHmacBuilder2.build();
            } catch (Exception e6) {
                Errors.rethrow(e6);
                break build;
            }
            try {
                nonceKeyTemplate = NonceKeyTemplate.create(KeyPrefixType.LEGACY, 12);
            } catch (Exception e7) {
                Errors.rethrow(e7);
                break build;
            }
            try {
                nonceKeyTemplate2 = NonceKeyTemplate.create(KeyPrefixType.RAW, 12);
            } catch (Exception e8) {
                Errors.rethrow(e8);
                break build;
            }
            try {
                nonceKeyTemplate3 = NonceKeyTemplate.create(KeyPrefixType.RAW, 8);
            } catch (Exception e9) {
                Errors.rethrow(e9);
                break build;
            }
            defaultKeyTemplate = nonceKeyTemplate3;
        }
        AES128_GCM = aes128Gcm;
        AES256_GCM = aes256Gcm;
        AES128_EAX = aes128Eax;
        AES256_EAX = aes256Eax;
        AES128_CTR_HMAC_SHA256 = aes128CtrHmacSha256;
        AES256_CTR_HMAC_SHA256 = aes256CtrHmacSha256;
        XAES_256_GCM_192_BIT_NONCE = nonceKeyTemplate;
        XAES_256_GCM_192_BIT_NONCE_NO_PREFIX = nonceKeyTemplate2;
        XAES_256_GCM_160_BIT_NONCE_NO_PREFIX = nonceKeyTemplate3;
        X_AES_GCM_8_BYTE_SALT_NO_PREFIX = defaultKeyTemplate;
    }
}
