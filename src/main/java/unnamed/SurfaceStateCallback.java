/*
 * Forwards SurfaceHolder lifecycle events to one of two targets chosen by kind. Kind 0 drives a
 * FlutterSurfaceView: it records surface availability and, when a renderer is attached and the
 * view is not paused, connects, resizes or stops rendering. Any other kind treats the target as a
 * RecordingController. It attaches a valid new surface and detaches the current one when that
 * surface is destroyed.
 */
package unnamed;

import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class SurfaceStateCallback implements SurfaceHolder.Callback {
    /**
     * 0 selects the Flutter view path; every other value selects the player path.
     */
    public final int kind;
    public final Object target;

    public SurfaceStateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void notifySurface(SurfaceHolder holder, int i, int i2, int i3) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        switch (this.kind) {
            case 0:
                FlutterSurfaceView surfaceHolderRunner = (FlutterSurfaceView) this.target;
                FlutterRenderer renderer = surfaceHolderRunner.renderer;
                // Size changes reach the engine only while a renderer is attached and the view is
                // not paused; otherwise they are dropped.
                if (renderer != null && !surfaceHolderRunner.paused) {
                    if (renderer != null) {
                        renderer.flutterJNI.onSurfaceChanged(width, height);
                        return;
                    } else {
                        ErrorReporter.report("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        switch (this.kind) {
            case 0:
                FlutterSurfaceView surfaceHolderRunner = (FlutterSurfaceView) this.target;
                // Availability is recorded even when connecting is skipped because there is no
                // renderer or the view is paused.
                surfaceHolderRunner.surfaceAvailable = true;
                if (surfaceHolderRunner.renderer != null && !surfaceHolderRunner.paused) {
                    surfaceHolderRunner.connectSurfaceToRenderer();
                    return;
                }
                return;
            default:
                Surface surface = holder.getSurface();
                PlaybackEngine onSurfaceListener = (PlaybackEngine) this.target;
                // Null or invalid surfaces are not attached.
                if (surface != null && surface.isValid()) {
                    ((RecordingController) onSurfaceListener).attachSurface(surface);
                }
                // On API 28, seek to the current position again while not playing.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    if (!((RecordingController) onSurfaceListener).isPlaying()) {
                        long h = ((RecordingController) onSurfaceListener).getCurrentPosition();
                        // A position of 0 is replaced by 1 before the seek, so the seek never
                        // targets 0.
                        if (h == 0) {
                            h = 1;
                        }
                        ((RecordingController) onSurfaceListener).seekTo(((RecordingController) onSurfaceListener).getCurrentIndex(), h);
                    }
                }
                return;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        switch (this.kind) {
            case 0:
                FlutterSurfaceView surfaceHolderRunner = (FlutterSurfaceView) this.target;
                // The flag is cleared first, so availability reads false even when rendering is
                // not stopped here.
                surfaceHolderRunner.surfaceAvailable = false;
                FlutterRenderer renderer = surfaceHolderRunner.renderer;
                if (renderer != null && !surfaceHolderRunner.paused) {
                    if (renderer != null) {
                        renderer.stopRenderingToSurface();
                        return;
                    } else {
                        ErrorReporter.report("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
                    }
                }
                return;
            default:
                Surface surface = holder.getSurface();
                PlaybackEngine onSurfaceListener = (PlaybackEngine) this.target;
                RecordingController recordingController = (RecordingController) onSurfaceListener;
                recordingController.verifyThread();
                // Only the surface currently in use is detached, so a destroyed surface that was
                // already replaced leaves the newer one in place. Detaching also reports a size of
                // 0 by 0.
                if (surface != null && surface == recordingController.currentSurface) {
                    recordingController.verifyThread();
                    recordingController.setOutputSurface(null);
                    recordingController.onSurfaceSizeChanged(0, 0);
                }
                return;
        }
    }
}
