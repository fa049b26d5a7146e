package unnamed;

/** What the file picker offers: the MIME type to pick, any by default. */
public final class FilePickerOptions {
    public String mimeType = "*/*";
}
