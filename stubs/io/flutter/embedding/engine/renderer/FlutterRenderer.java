package io.flutter.embedding.engine.renderer;

import android.view.Surface;

/**
 * Stand-in for Flutter's FlutterRenderer: the surface the engine renders to and its size.
 */
public final class FlutterRenderer {
    public final EngineSurface flutterJNI = new EngineSurface();
    public Surface surface;

    public void startRenderingToSurface(Surface surface) {
        this.surface = surface;
    }

    public void stopRenderingToSurface() {
        this.surface = null;
        this.flutterJNI.onSurfaceChanged(0, 0);
    }

    /** The engine's view of the surface (FlutterJNI's): its current size. */
    public static final class EngineSurface {
        public int width;
        public int height;

        public void onSurfaceChanged(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
