/*
 * Holds a prefix variant and salt size; create is the only way in and rejects salt sizes outside 8
 * to 12 bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

/** Tink X-AES-GCM key parameters: output prefix variant and salt size (8 to 12 bytes). */
public final class NonceKeyTemplate {
    public final KeyPrefixType variant;
    public final int saltSize;

    private NonceKeyTemplate(KeyPrefixType variant, int saltSize) {
        this.variant = variant;
        this.saltSize = saltSize;
    }

    public static NonceKeyTemplate create(KeyPrefixType variant, int saltSize) throws GeneralSecurityException {
        // Both bounds are inclusive: 8 and 12 pass, while 7 or 13 throw.
        if (saltSize < 8 || saltSize > 12) {
            throw new GeneralSecurityException("Salt size must be between 8 and 12 bytes");
        }
        return new NonceKeyTemplate(variant, saltSize);
    }
}
