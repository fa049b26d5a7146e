/*
 * Copies any number of byte arrays into one new array. A first pass sizes it, and a second fills
 * it in argument order.
 */
package unnamed;

/** Joins byte arrays end to end. */
public final class ByteJoiner {
    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] joined = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, joined, offset, part.length);
            offset += part.length;
        }
        return joined;
    }
}
