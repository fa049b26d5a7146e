package unnamed;

/** Accepts only 128-bit and 256-bit AES keys. */
public final class AesKeyChecker {
    public static void check(int sizeInBytes) {
        if (sizeInBytes != 16 && sizeInBytes != 32) {
            throw new IllegalArgumentException("invalid key size " + sizeInBytes
                    + "; only 128-bit and 256-bit AES keys are supported");
        }
    }
}
