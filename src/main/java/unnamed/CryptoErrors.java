/*
 * Turns crypto failures into checked GeneralSecurityException throws; raiseWithCause also chains
 * the underlying exception, so its stack trace is kept.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Throws the crypto failures; neither method returns. */
public final class CryptoErrors {
    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void raiseWithCause(String message, Exception cause) throws GeneralSecurityException {
        throw new GeneralSecurityException(message, cause);
    }
}
