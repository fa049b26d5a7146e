/*
 * Tests whether data begins with prefix, byte for byte. An empty prefix always matches, and data
 * shorter than the prefix never does.
 */
package unnamed;

public final class ByteMatcher {
    public static boolean hasPrefix(byte[] prefix, byte[] data) {
        if (data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
