/*
 * A Runnable posted through a MultiHandler that stores a decoded bitmap and its track format on
 * the handler's BitmapAssetLoader and sets its progress.
 */
package unnamed;

import android.graphics.Bitmap;

/** Queues a decoded bitmap with its output format on the handler's BitmapAssetLoader. */
public final class DeferredTask implements Runnable {
    public final MultiHandler owner;
    public final Bitmap bitmap;
    public final TrackFormat format;
    public final int kind;

    public DeferredTask(MultiHandler owner, Bitmap bitmap, TrackFormat format, int kind) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.format = format;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The handler's target must be a BitmapAssetLoader, or this cast throws
        // ClassCastException.
        BitmapAssetLoader loader = (BitmapAssetLoader) this.owner.target;
        loader.queuedFormat = this.format;
        loader.queuedBitmap = this.bitmap;
        // Progress is set to 100 only after the bitmap and format are stored.
        loader.progress = 100;
    }
}
