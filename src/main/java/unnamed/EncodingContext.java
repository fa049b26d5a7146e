/*
 * Accumulates a protobuf encoding in memory, each add writing a key varint (tag shifted left 3,
 * ORed with the wire type) followed by the field value.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Writes protobuf fields (varint, fixed64, length-delimited) into a byte buffer. */
public final class EncodingContext {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public EncodingContext add(AnnotationValue field, long value) {
        if (field.intEncoding == NumberEncoding.FIXED) {
            // FIXED uses wire type 1: the key, then the value as 8 little-endian bytes.
            writeVarint(((long) field.tag << 3) | 1);
            for (int i = 0; i < 8; i++) {
                this.out.write((int) (value >>> (8 * i)));
            }
            return this;
        }
        writeVarint((long) field.tag << 3);
        // SIGNED applies ZigZag so small negatives stay short: -1 becomes 1, 1 becomes 2.
        writeVarint(field.intEncoding == NumberEncoding.SIGNED ? (value << 1) ^ (value >> 63) : value);
        return this;
    }

    public EncodingContext add(AnnotationValue field, byte[] bytes) {
        // Wire type 2: the key, the byte count as a varint, then the raw bytes.
        writeVarint(((long) field.tag << 3) | 2);
        writeVarint(bytes.length);
        this.out.write(bytes, 0, bytes.length);
        return this;
    }

    public EncodingContext add(AnnotationValue field, String text) {
        return add(field, text.getBytes(StandardCharsets.UTF_8));
    }

    private void writeVarint(long value) {
        // Emits 7 bits per byte, low bits first, with the high bit set while more follow; 300
        // writes 0xAC then 0x02.
        while ((value & ~0x7FL) != 0) {
            this.out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        this.out.write((int) value);
    }
}
