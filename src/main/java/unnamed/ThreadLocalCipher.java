package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** One javax.crypto Cipher per thread; kind 0 is AES in counter mode without padding. */
public final class ThreadLocalCipher extends ThreadLocal {
    public final int kind;

    public ThreadLocalCipher(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        try {
            return Cipher.getInstance("AES/CTR/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
