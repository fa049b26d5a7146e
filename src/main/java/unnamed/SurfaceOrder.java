package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A camera's request for a preview surface of a given size (the role of CameraX's SurfaceRequest). */
public class SurfaceOrder {
    public final Size resolution;
    public Surface surface;
    private Executor executor;
    private SurfaceRelease release;

    public SurfaceOrder(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, SurfaceRelease release) {
        this.surface = surface;
        this.executor = executor;
        this.release = release;
    }

    /** The camera is done with the surface: hands it to the release callback on its executor. */
    public void invalidate() {
        SurfaceRelease release = this.release;
        if (release != null) {
            this.release = null;
            this.surface = null;
            this.executor.execute(() -> release.accept(this));
        }
    }
}
