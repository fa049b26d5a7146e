/*
 * Value pair of a non-null video quality and an aspect-ratio int, compared field by field.
 */
package unnamed;

public final class QualityRatio {
    public final VideoQuality quality;
    public final int aspectRatio;

    public QualityRatio(VideoQuality quality, int aspectRatio) {
        if (quality == null) {
            // reportNull is followed by throw null, so construction with a null quality always
            // fails.
            Errors.reportNull("Null quality");
            throw null;
        }
        this.quality = quality;
        this.aspectRatio = aspectRatio;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof QualityRatio) {
            QualityRatio qualityRatio = (QualityRatio) obj;
            return this.quality.equals(qualityRatio.quality) && this.aspectRatio == qualityRatio.aspectRatio;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the quality hash with 1000003 before XORing in the aspect ratio, so the hash
        // agrees with equals on both fields.
        return ((this.quality.hashCode() ^ 1000003) * 1000003) ^ this.aspectRatio;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("QualityRatio{quality=").append(this.quality).append(", aspectRatio=");
        return TextUtil.appendIntAndFinish(this.aspectRatio, "}", builder);
    }
}
