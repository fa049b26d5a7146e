package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

/** Stand-in for Flutter's FlutterSurfaceView: a SurfaceView that hands its surface to the renderer. */
public class FlutterSurfaceView extends SurfaceView {
    public FlutterRenderer renderer;
    public boolean paused;
    public boolean surfaceAvailable;

    public FlutterSurfaceView(Context context) {
        super(context);
    }

    public void connectSurfaceToRenderer() {
        this.renderer.startRenderingToSurface(getHolder().getSurface());
    }
}
