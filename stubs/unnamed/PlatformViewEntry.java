package unnamed;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for a created platform view: the view a factory's registration supplies. */
public final class PlatformViewEntry implements PlatformViewHandle {
    public final Context context;
    public final SurfaceView view;

    public PlatformViewEntry(Context context, SurfaceView content) {
        this.context = context;
        this.view = content;
    }
}
