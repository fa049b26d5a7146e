/*
 * Checks crypto helpers and data classes built directly: an AES-CTR cipher against the JDK's own
 * CTR mode, key template fields, X25519 agreement and provider lookup, message builders and
 * default instances, Parcelable round trips, a task callback settled by a binder status, and
 * equality and hashing of value types. hex turns the test vectors' hex text into bytes.
 */
package org.renlebex.android;

import static org.junit.Assert.*;
import static unnamed.GeneratedMessageLite.*;

import android.os.*;

import com.google.android.gms.tasks.*;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;
import com.google.crypto.tink.subtle.EngineWrapper;

import java.security.*;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import unnamed.*;

/** Crypto and data fragments. */
@RunWith(RobolectricTestRunner.class)
public class CryptoDataTest {
    static byte[] hex(String text) {
        return HexFormat.of().parseHex(text);
    }

    @Test
    public void aesCtrRoundTripsAsStandardCtr() throws Exception {
        // A 16-byte key and 12-byte IV; 21 bytes of text leave the second block partial.
        byte[] key = hex("000102030405060708090a0b0c0d0e0f"), iv = hex("a0a1a2a3a4a5a6a7a8a9aaab");
        byte[] plain = "twenty-one byte text!".getBytes(), sealed = new byte[21], opened = new byte[21];
        AesCtrCipher cipher = new AesCtrCipher(key, 12);
        cipher.crypt(plain, 0, 21, sealed, 0, iv, true);
        cipher.crypt(sealed, 0, 21, opened, 0, iv, false);
        assertArrayEquals(plain, opened);
        Cipher standard = Cipher.getInstance("AES/CTR/NoPadding");
        // Arrays.copyOf pads the IV with four zero bytes to a 16-byte counter block; the JDK
        // decrypting the output shows the cipher counts from zero after the IV.
        standard.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(iv, 16)));
        assertArrayEquals(plain, standard.doFinal(sealed));
        // A 24-byte key is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new AesCtrCipher(new byte[24], 12));
    }

    @Test
    public void keyTemplatesCarryTinkParameters() {
        AesGcmKeyTemplate gcm = KeyTemplates.AES256_GCM;
        // Sizes are in bytes, in the order each template's fields are listed.
        assertEquals(List.of(32, 12, 16, KeyPrefixType.TINK), List.of(gcm.keySize, gcm.ivSize, gcm.tagSize, gcm.variant));
        AesEaxKeyTemplate eax = KeyTemplates.AES128_EAX;
        assertEquals(List.of(16, 16, 16, TypeFormat.STANDARD), List.of(eax.keySize, eax.ivSize, eax.tagSize, eax.variant));
        AesCtrHmacAeadKeyTemplate aead = KeyTemplates.AES128_CTR_HMAC_SHA256;
        assertEquals(List.of(16, 32, 16, 16, HashType.SHA256, AesCtrHmacAeadVariant.TINK),
                List.of(aead.aesKeySize, aead.hmacKeySize, aead.tagSize, aead.ivSize, aead.hashType, aead.variant));
        assertEquals(KeyPrefixType.LEGACY, KeyTemplates.XAES_256_GCM_192_BIT_NONCE.variant);
        assertEquals(8, KeyTemplates.X_AES_GCM_8_BYTE_SALT_NO_PREFIX.saltSize);
    }

    @Test
    public void x25519AgreesAndProvidersAreLookedUp() throws Exception {
        // Keys come from SunEC; each side combines its private key with the other's public key and
        // both must get the same secret.
        MultiHandler x25519 = new MultiHandler(Security.getProvider("SunEC"), 0);
        RawKeyPair alice = x25519.generateX25519KeyPair(), bob = x25519.generateX25519KeyPair();
        assertArrayEquals(x25519.computeSharedSecret(alice.privateKey, bob.publicKey), x25519.computeSharedSecret(bob.privateKey, alice.publicKey));
        // RFC 7748 section 6.1
        assertArrayEquals(hex("4a5a2c0d4eaf78d3bb62920725a17ba97daac1fa1ee86fda5540968d09d91c47"), x25519.computeSharedSecret(
                hex("77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a"),
                hex("de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f")));

        // findProvider goes through the EngineWrapper; one that throws makes findProvider throw
        // GeneralSecurityException with that exception as cause.
        assertNotNull(new MultiHandler((EngineWrapper) (algorithm, provider) -> provider, 0).findProvider("X25519"));
        Exception none = assertThrows(GeneralSecurityException.class, () -> new MultiHandler((EngineWrapper) (algorithm, provider) -> {
            throw new GeneralSecurityException("refused");
        }, 0).findProvider("X25519"));
        assertEquals("refused", none.getCause().getMessage());
    }

    @Test
    public void buildersSetAndDefaultsGiveBack() throws Exception {
        InnerMessage inner = new InnerMessage();
        // An inner message set on the builder comes back from the built message.
        assertSame(inner, ((WrapperMessage) WrapperMessage.newBuilder().setInnerMessage(inner).build()).getInnerMessage());
        // With none set, the default WrapperMessage gives InnerMessage's default instance.
        assertSame(InnerMessage.getDefaultInstance(), ((WrapperMessage) getDefaultInstance(WrapperMessage.class)).getInnerMessage());
        // count is read by reflection; the default record holds 0.
        java.lang.reflect.Field count = MessageRecord.class.getDeclaredField("count");
        count.setAccessible(true);
        assertEquals(3, count.get(MessageRecord.newBuilder().setCount(3).setLabel("x").build()));
        assertEquals(0, count.get(getDefaultInstance(MessageRecord.class)));
        // The builder rejects a null label at once.
        assertThrows(NullPointerException.class, () -> MessageRecord.newBuilder().setLabel(null));
        // GET_DEFAULT_INSTANCE gives the same object getDefaultInstance returns, while a built
        // NEW_BUILDER result is a new one.
        ProtoRecord proto = (ProtoRecord) new ProtoRecord().dynamicMethod(GET_DEFAULT_INSTANCE);
        assertSame(proto, getDefaultInstance(ProtoRecord.class));
        assertNotSame(proto, ((ProtoRecordBuilder) proto.dynamicMethod(NEW_BUILDER)).build());
    }

    @Test
    public void parcelsReadBackAndStatusSettlesTheTask() {
        Parcel parcel = Parcel.obtain();
        new ParcelableConfig(1, 2, 3, 4, 5, 6, true, "cfg").writeToParcel(parcel, 0);
        new SignInCredential(null, "id", null, new WebSignInCredential("web"), "pw", null, "code").writeToParcel(parcel, 0);
        // Both objects share one parcel and are read back in write order after rewinding to 0.
        parcel.setDataPosition(0);
        ParcelableConfig config = ParcelableConfig.CREATOR.createFromParcel(parcel);
        assertEquals(List.of(1, 6, true, "cfg"), List.of(config.firstValue, config.sixthValue, config.flag, config.label));
        SignInCredential signIn = SignInCredential.CREATOR.createFromParcel(parcel);
        // The null ID token reads back as an empty string; the other nulls stay null.
        assertEquals(Arrays.asList("", "id", null, "web", "pw", null, "code"), Arrays.asList(signIn.idToken, signIn.id,
                signIn.displayName, signIn.webSignInCredential.value, signIn.password, signIn.sessionId, signIn.serverAuthCode));
        assertEquals("id", signIn.getId());

        // Status 0 must succeed and 8 must fail; either way the task completes.
        for (int status : new int[]{0, 8}) {
            Binder service = new Binder() {
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    // The binder checks the auth interface token, then calls back the binder the
                    // request carries with transaction 1 and a parcel holding the status.
                    data.enforceInterface("auth");
                    Parcel answer = Parcel.obtain();
                    answer.writeInt(status);
                    return data.readStrongBinder().transact(1, answer, null, 0);
                }
            };
            TaskCompletionSource source = new TaskCompletionSource();
            new ParcelTaskCallback(null, null, status).accept(new AuthApiClient(new ServiceProxy(service, "auth")), source);
            assertEquals(status == 0, source.getTask().isSuccessful());
            assertTrue(source.getTask().isComplete());
        }
    }

    @Test
    public void valueTypesCompareAsWritten() {
        assertEquals(new ActionCodeInfoData(null, (String) null), new ActionCodeInfoData("a@b", 1));
        assertNotEquals(new ActionCodeInfoData("a@b", 0), new ActionCodeInfoData("c@d", 0));
        List scopes = List.of("email");
        PlatformAuthorizationResult auth = new PlatformAuthorizationResult("t", null, scopes);
        // Scopes compare by content, so an ArrayList copy is equal.
        assertEquals(auth, new PlatformAuthorizationResult("t", null, new ArrayList(scopes)));
        assertNotEquals(auth, new PlatformAuthorizationResult("t", "c", scopes));
        // hashCode = ((class hash × 31 + token hash) × 31 + 0 for the null field) × 31 + scopes
        // hash, which folds to the × 961 form here.
        assertEquals((PlatformAuthorizationResult.class.hashCode() * 31 + "t".hashCode()) * 961 + scopes.hashCode(), auth.hashCode());
        VideoQuality hd = new VideoQuality(5, "HD");
        // Qualities sharing value 5 but with different names give equal ratios; a different ratio
        // breaks equality.
        assertEquals(new QualityRatio(hd, 1), new QualityRatio(new VideoQuality(5, "other"), 1));
        assertNotEquals(new QualityRatio(hd, 1), new QualityRatio(hd, 0));
        // The quality contributes 5 and the ratio 1: (5 ^ 1000003) × 1000003, then ^ 1.
        assertEquals(((5 ^ 1000003) * 1000003) ^ 1, new QualityRatio(hd, 1).hashCode());
        assertThrows(NullPointerException.class, () -> new QualityRatio(null, 1));
    }
}
