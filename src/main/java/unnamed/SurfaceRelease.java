package unnamed;

import android.view.Surface;

import java.util.function.Consumer;

/** Releases a preview surface once the camera no longer draws on it. */
public class SurfaceRelease implements Consumer<Object> {
    public final int kind;
    public final Surface surface;

    public SurfaceRelease(int kind, Surface surface) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        this.surface.release();
    }
}
