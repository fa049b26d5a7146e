/*
 * Mutable holder for a sample's size, MIME type and colour info; -1 means unset.
 */
package unnamed;

import androidx.media3.common.ColorInfo;

/** media3's Format.Builder. */
public final class FormatBuilder {
    public int width = -1;
    public int height = -1;
    public String sampleMimeType;
    public ColorInfo colorInfo;
}
