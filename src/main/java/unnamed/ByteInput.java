/*
 * Walks a protobuf-encoded byte array with one forward-only position. readTag yields field tags,
 * skipField consumes the value after a tag and recurses through groups, and readRawVarint64
 * decodes the base-128 integers both rely on. Every read checks the array end and throws
 * ProtoParseException rather than reading past it.
 */
package unnamed;

/** Reads protobuf wire format from a byte array (protobuf's CodedInputStream). */
public final class ByteInput {
    private final byte[] buffer;
    private int position;

    public ByteInput(byte[] buffer) {
        this.buffer = buffer;
    }

    /** The next field tag, or 0 at the end of the input. */
    public int readTag() throws ProtoParseException {
        // Reaching the end exactly at a field boundary is the normal finish. 0 works as the
        // sentinel because a real tag with field number 0 is rejected below.
        if (this.position == this.buffer.length) {
            return 0;
        }
        int tag = (int) readRawVarint64();
        if (tag >>> 3 == 0) {
            throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    /** Reads past the field with this tag; false when the tag ends a group. */
    public boolean skipField(int tag) throws ProtoParseException {
        // The low three bits give the wire type: 0 varint, 1 eight-byte fixed, 2 length-delimited,
        // 3 group start, 4 group end, 5 four-byte fixed.
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip((int) readRawVarint64());
                return true;
            case 3:
                int inner;
                // Skips inner fields until an end-group tag (where skipField returns false) or the
                // end of input. That tag must repeat the field number with wire type 4, so start
                // tag 19 (field 2) needs end tag 20.
                while ((inner = readTag()) != 0 && skipField(inner)) {
                }
                if (inner != ((tag >>> 3) << 3 | 4)) {
                    throw new ProtoParseException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new ProtoParseException("Protocol message tag had invalid wire type.");
        }
    }

    public long readRawVarint64() throws ProtoParseException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (this.position == this.buffer.length) {
                throw truncated();
            }
            byte b = this.buffer[this.position++];
            // Each byte adds seven payload bits, lowest group first: bytes 0xAC 0x02 give 0x2C +
            // (2 << 7) = 300.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        // After ten bytes that all have the continuation bit set, the value cannot fit in 64 bits.
        throw new ProtoParseException("CodedInputStream encountered a malformed varint.");
    }

    private void skip(int length) throws ProtoParseException {
        // length < 0 catches a length varint that turned negative in the int cast.
        if (length < 0 || length > this.buffer.length - this.position) {
            throw truncated();
        }
        this.position += length;
    }

    private static ProtoParseException truncated() {
        return new ProtoParseException("While parsing a protocol message, the input ended unexpectedly.");
    }
}
