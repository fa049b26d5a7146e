package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes the bytes of a WAP/MMS PDU (WSP encoding) into {@link #stream}. */
public final class PduWriter {
    public final ByteArrayOutputStream stream;

    public PduWriter(int initialSize) {
        this.stream = new ByteArrayOutputStream(initialSize);
    }

    public void writeByte(int value) {
        this.stream.write(value);
    }

    /** A WSP Text-string: the UTF-8 bytes followed by a 0 terminator. */
    public void writeText(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        this.stream.write(bytes, 0, bytes.length);
        this.stream.write(0);
    }

    /** A WSP uintvar: 7 bits a byte, most significant first, the high bit set on all but the last. */
    public void writeUintVar(int value) {
        int shift = 28;
        while (shift > 0 && (value >>> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            this.stream.write(((value >>> shift) & 0x7F) | 0x80);
        }
        this.stream.write(value & 0x7F);
    }
}
