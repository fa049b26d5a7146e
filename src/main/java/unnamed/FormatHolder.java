package unnamed;

/** Holds the format read with a sample. */
public final class FormatHolder {
    public TrackFormat format;
}
