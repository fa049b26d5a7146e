package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;

/**
 * media3's bitmap asset loader: a decoded bitmap is announced to the listener, then queued on
 * the executor (DeferredTask) with its output format.
 */
public final class BitmapAssetLoader {
    public final Listener listener;
    public final ExecutorService executor;
    public final boolean useGainmap;
    public volatile int progress;
    public volatile Bitmap queuedBitmap;
    public volatile TrackFormat queuedFormat;

    public BitmapAssetLoader(Listener listener, ExecutorService executor, boolean useGainmap) {
        this.listener = listener;
        this.executor = executor;
        this.useGainmap = useGainmap;
    }

    public interface Listener {
        void onOutputFormat(int trackType, TrackFormat format);

        void onError(ExportFailure failure);
    }
}
