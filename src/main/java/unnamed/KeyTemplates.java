package unnamed;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

public abstract class KeyTemplates {
    public static final AesGcmKeyTemplate smallKeyTemplate;
    public static final AesGcmKeyTemplate largeKeyTemplate;
    public static final AesCtrHmacKeyTemplate smallTemplateV1;
    public static final AesCtrHmacKeyTemplate largeTemplateV1;
    public static final HpkeKeyTemplate hpkeTemplateSmall;
    public static final HpkeKeyTemplate hpkeTemplateLarge;
    public static final NonceKeyTemplate nonceTemplate12;
    public static final NonceKeyTemplate defaultTemplate;
    public static final NonceKeyTemplate nonceTemplate12Alt;
    public static final NonceKeyTemplate nonceTemplate8;

    static {
        Object obj = null;
        Object obj2 = null;
        Object obj3 = null;
        Object obj4 = null;
        Object obj5 = null;
        HpkeKeyTemplate hpkeKeyTemplate = null;
        NonceKeyTemplate nonceKeyTemplate = null;
        NonceKeyTemplate nonceKeyTemplate2 = null;
        NonceKeyTemplate nonceKeyTemplate3 = null;
        NonceKeyTemplate defaultKeyTemplate = null;
        // The first template that fails to build leaves itself and all later ones null.
        build:
        {
            try {
                ContactsChannelHandler gcmBuilder = AesGcmKeyTemplate.newBuilder();
                gcmBuilder.reset();
                gcmBuilder.setKeySize(16);
                gcmBuilder.applyDefaults();
                gcmBuilder.animator = KeyPrefixType.TINK;
                obj = gcmBuilder.buildAesGcm();
            } catch (Exception e) {
                Errors.rethrow(e);
                break build;
            }
            try {
                ContactsChannelHandler gcmBuilder2 = AesGcmKeyTemplate.newBuilder();
                gcmBuilder2.reset();
                gcmBuilder2.setKeySize(32);
                gcmBuilder2.applyDefaults();
                gcmBuilder2.animator = KeyPrefixType.TINK;
                obj2 = gcmBuilder2.buildAesGcm();
            } catch (Exception e2) {
                Errors.rethrow(e2);
                break build;
            }
            try {
                ContactsChannelHandler ctrBuilder = AesCtrHmacKeyTemplate.newBuilder();
                ctrBuilder.setIvSize(16);
                ctrBuilder.setKeySize(16);
                ctrBuilder.applyDefaults();
                ctrBuilder.animator = TypeFormat.STANDARD;
                obj3 = ctrBuilder.buildAesCtrHmac();
            } catch (Exception e3) {
                Errors.rethrow(e3);
                break build;
            }
            try {
                ContactsChannelHandler ctrBuilder2 = AesCtrHmacKeyTemplate.newBuilder();
                ctrBuilder2.setIvSize(16);
                ctrBuilder2.setKeySize(32);
                ctrBuilder2.applyDefaults();
                ctrBuilder2.animator = TypeFormat.STANDARD;
                obj4 = ctrBuilder2.buildAesCtrHmac();
            } catch (Exception e4) {
                Errors.rethrow(e4);
                break build;
            }
            try {
                MediaPickerHandler mediaPickerHandler = HpkeKeyTemplate.newBuilder();
                mediaPickerHandler.setKeySize(16);
                mediaPickerHandler.setSaltSize(32);
                mediaPickerHandler.setTagSize(16);
                mediaPickerHandler.setNonceSize(16);
                mediaPickerHandler.kem = HpkeVariant.TINK;
                mediaPickerHandler.hashType = HashType.SHA256;
                obj5 = mediaPickerHandler.build();
            } catch (Exception e5) {
                Errors.rethrow(e5);
                break build;
            }
            try {
                MediaPickerHandler mediaPickerHandler2 = HpkeKeyTemplate.newBuilder();
                mediaPickerHandler2.setKeySize(32);
                mediaPickerHandler2.setSaltSize(32);
                mediaPickerHandler2.setTagSize(32);
                mediaPickerHandler2.setNonceSize(16);
                mediaPickerHandler2.kem = HpkeVariant.TINK;
                mediaPickerHandler2.hashType = HashType.SHA256;
                hpkeKeyTemplate = mediaPickerHandler2.build();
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
        smallKeyTemplate = (AesGcmKeyTemplate) obj;
        largeKeyTemplate = (AesGcmKeyTemplate) obj2;
        smallTemplateV1 = (AesCtrHmacKeyTemplate) obj3;
        largeTemplateV1 = (AesCtrHmacKeyTemplate) obj4;
        hpkeTemplateSmall = (HpkeKeyTemplate) obj5;
        hpkeTemplateLarge = hpkeKeyTemplate;
        nonceTemplate12 = nonceKeyTemplate;
        nonceTemplate12Alt = nonceKeyTemplate2;
        nonceTemplate8 = nonceKeyTemplate3;
        defaultTemplate = defaultKeyTemplate;
    }
}
