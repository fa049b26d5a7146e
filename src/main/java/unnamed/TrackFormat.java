/*
 * Holds a track's width, height, sample MIME type and color info, copied from a FormatBuilder.
 * buildUpon copies them back into a new builder, so a changed format can be built without altering
 * this one.
 */
package unnamed;

import androidx.media3.common.ColorInfo;

/** media3's Format: an immutable track format. */
public final class TrackFormat {
    public final int width;
    public final int height;
    public final String sampleMimeType;
    public final ColorInfo colorInfo;

    public TrackFormat(FormatBuilder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.sampleMimeType = builder.sampleMimeType;
        this.colorInfo = builder.colorInfo;
    }

    public FormatBuilder buildUpon() {
        FormatBuilder builder = new FormatBuilder();
        builder.width = this.width;
        builder.height = this.height;
        builder.sampleMimeType = this.sampleMimeType;
        builder.colorInfo = this.colorInfo;
        return builder;
    }
}
