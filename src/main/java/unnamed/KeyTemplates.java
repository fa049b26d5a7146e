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
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        Object obj4 = null;
        Object obj5 = null;
        AesCtrHmacAeadKeyTemplate aeadKeyTemplate = null;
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
                obj = gcmBuilder.buildAesGcm();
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
                obj2 = gcmBuilder2.buildAesGcm();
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
                obj3 = eaxBuilder.buildAesEax();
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
                obj4 = eaxBuilder2.buildAesEax();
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
                obj5 = ctrHmacBuilder.build();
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
                aeadKeyTemplate = ctrHmacBuilder2.build();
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
        AES128_GCM = (AesGcmKeyTemplate) obj;
        AES256_GCM = (AesGcmKeyTemplate) obj2;
        AES128_EAX = (AesEaxKeyTemplate) obj3;
        AES256_EAX = (AesEaxKeyTemplate) obj4;
        AES128_CTR_HMAC_SHA256 = (AesCtrHmacAeadKeyTemplate) obj5;
        AES256_CTR_HMAC_SHA256 = aeadKeyTemplate;
        XAES_256_GCM_192_BIT_NONCE = nonceKeyTemplate;
        XAES_256_GCM_192_BIT_NONCE_NO_PREFIX = nonceKeyTemplate2;
        XAES_256_GCM_160_BIT_NONCE_NO_PREFIX = nonceKeyTemplate3;
        X_AES_GCM_8_BYTE_SALT_NO_PREFIX = defaultKeyTemplate;
    }
}
