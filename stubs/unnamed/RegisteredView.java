package unnamed;

import android.view.SurfaceView;

/** Stand-in for a view registered with a factory's owner under a handle. */
public final class RegisteredView {
    public final SurfaceView content;

    public RegisteredView(SurfaceView content) {
        this.content = content;
    }
}
