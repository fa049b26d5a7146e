package unnamed;

/** One part of an outgoing MMS; {@code charset} is the MIBenum of a text part, else null. */
public final class MmsPart {
    public final String contentType;
    public final String name;
    public final byte[] data;
    public final Integer charset;

    public MmsPart(String contentType, String name, byte[] data, Integer charset) {
        this.contentType = contentType;
        this.name = name;
        this.data = data;
        this.charset = charset;
    }
}
