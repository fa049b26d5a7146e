/*
 * Pairs an optional Size with a state flag: EMPTY has no size and state 0, while sized instances
 * have state 1.
 */
package unnamed;

import android.util.Size;

public final class ImageSizeState {

    public static final ImageSizeState EMPTY = new ImageSizeState();

    public Size size;

    public int state;

    public ImageSizeState(Size size) {
        this.size = size;
        this.state = 1;
    }

    public ImageSizeState() {}
}
