package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Tink's engine factory: creates a JCA engine (Cipher, Mac, KeyAgreement, ...) from a provider. */
public interface EngineFactory {
    Object create(String algorithm, Provider provider) throws GeneralSecurityException;
}
