package unnamed;

import android.content.Context;
import android.view.Surface;
import android.widget.FrameLayout;

/** Stand-in for Flutter's PlatformViewWrapper: the layout holding a platform view, drawn into a surface. */
public class PlatformViewWrapper extends FrameLayout {
    public Surface surface;

    public PlatformViewWrapper(Context context) {
        super(context);
    }

    public void release() {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
    }
}
