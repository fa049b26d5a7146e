package unnamed;

/** A file to send as an MMS attachment. */
public final class FileAttachment {
    public final String path;
    public final String mimeType;

    public FileAttachment(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }
}
