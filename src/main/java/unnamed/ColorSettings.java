package unnamed;

import android.media.MediaFormat;

/** media3's ColorInfo: color standard, range and transfer (MediaFormat's constants). */
public final class ColorSettings {
    public static final ColorSettings DEFAULT = new ColorSettings(
            MediaFormat.COLOR_STANDARD_BT709, MediaFormat.COLOR_RANGE_LIMITED, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;

    public ColorSettings(int colorSpace, int colorRange, int colorTransfer) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
    }
}
