package unnamed;

import java.security.GeneralSecurityException;

/** Tink's key agreement: the shared secret of a raw private key and a raw peer public key. */
public interface KeyAgreementPrimitive {
    byte[] computeSharedSecret(byte[] privateKey, byte[] publicKey) throws GeneralSecurityException;
}
