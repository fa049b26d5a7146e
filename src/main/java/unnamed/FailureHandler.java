/*
 * Listener for a failed barcode scan task: it releases the frame's resources through
 * BarcodeCamera.release with the shared flag, then passes error text to the camera's callback.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicBoolean;

/** A failed barcode scan: releases the frame, then tells the camera's error callback. */
public class FailureHandler implements OnFailureListener {
    public final BarcodeCamera camera;
    public final AtomicBoolean released;
    public final ValueBox bitmapRef;
    public final CameraFrame frame;
    public final int kind;

    public FailureHandler(BarcodeCamera camera, AtomicBoolean released, ValueBox bitmapRef, CameraFrame frame, int kind) {
        this.camera = camera;
        this.released = released;
        this.bitmapRef = bitmapRef;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // Release runs before the callback, so the frame is freed even if the callback throws.
        BarcodeCamera.release(this.released, this.bitmapRef, this.frame);
        String message = e.getLocalizedMessage();
        // A null localized message falls back to the exception's toString, so the callback always
        // gets text.
        this.camera.errorCallback.invoke(message == null ? e.toString() : message);
    }
}
