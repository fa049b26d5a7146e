/*
 * A forward-only cursor over a byte array: bitPosition counts the bits consumed so far. Every read
 * or skip checks that count against limit * 8, so bytes at or past limit are never touched.
 */
package unnamed;

/** Reads bits, most significant first, from the first {@code limit} bytes of an array. */
public final class BitReader {
    public final byte[] data;
    public final int limit;
    public int bitPosition;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public boolean readBit() {
        if (this.bitPosition >= this.limit * 8) {
            throw new IllegalStateException("Read past the end");
        }
        // bitPosition >> 3 picks the byte and 0x80 >> (bitPosition & 7) picks the bit inside it,
        // so position 10 tests byte 1 with mask 0x20.
        boolean bit = (this.data[this.bitPosition >> 3] & (0x80 >> (this.bitPosition & 7))) != 0;
        this.bitPosition++;
        return bit;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // Each new bit enters on the right, so reading 1, 0, 1 gives 5.
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBit() {
        skipBits(1);
    }

    public void skipBits(int count) {
        if (this.bitPosition + count > this.limit * 8) {
            throw new IllegalStateException("Skip past the end");
        }
        this.bitPosition += count;
    }
}
