package unnamed;

/** media3's Format.Builder. */
public final class FormatBuilder {
    public int width = -1;
    public int height = -1;
    public String sampleMimeType;
    public ColorSettings colorInfo;
}
