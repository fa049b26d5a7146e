/*
 * Holds a zoom ratio, starting at 1, that setZoomRatio clamps into the range given at
 * construction.
 */
package unnamed;

/** Keeps a camera's zoom ratio within its range. */
public class ZoomControlImpl implements ZoomControl {
    public final float minRatio;
    public final float maxRatio;
    public float ratio = 1f;

    public ZoomControlImpl(float minRatio, float maxRatio) {
        this.minRatio = minRatio;
        this.maxRatio = maxRatio;
    }

    public void setZoomRatio(float ratio) {
        // With range 1 to 4, a request of 3 stays 3, 6 becomes 4 and 0.5 becomes 1.
        this.ratio = Math.max(this.minRatio, Math.min(this.maxRatio, ratio));
    }
}
