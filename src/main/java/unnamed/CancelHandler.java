/*
 * Cancellation listener for a barcode scan. The AtomicBoolean passed in makes release close the
 * frame and recycle the bitmap copy only once, however many holders of that same flag call it.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

import java.util.concurrent.atomic.AtomicBoolean;

/** A cancelled barcode scan: releases the frame and its bitmap copy. */
public class CancelHandler implements OnCanceledListener {
    public final AtomicBoolean released;
    public final ValueBox bitmapRef;
    public final CameraFrame frame;
    public final int kind;

    public CancelHandler(AtomicBoolean released, ValueBox bitmapRef, CameraFrame frame, int kind) {
        this.released = released;
        this.bitmapRef = bitmapRef;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void onCanceled() {
        BarcodeCamera.release(this.released, this.bitmapRef, this.frame);
    }
}
