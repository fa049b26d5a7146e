package unnamed;

import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stand-in for CameraX's ImageProxy: one analysed camera frame, with its size, pixel format,
 * planes, crop rectangle, metadata and the media Image behind it. Closing it closes that Image.
 */
public class CameraFrame {
    public final int width;
    public final int height;
    /** An android.graphics.ImageFormat / PixelFormat value, e.g. YUV_420_888. */
    public final int format;
    public final Plane[] planes;
    public final Rect cropRect;
    public final FrameInfo info;
    public final Source source;
    private boolean closed;

    public CameraFrame(int width, int height, int format, Plane[] planes, FrameInfo info, Source source) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.planes = planes;
        this.cropRect = new Rect(0, 0, width, height);
        this.info = info;
        this.source = source;
    }

    public synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        Image image = this.source.image();
        if (image != null) {
            image.close();
        }
    }

    /** One plane of pixel data. */
    public static final class Plane {
        public final ByteBuffer buffer;
        public final int rowStride;
        public final int pixelStride;

        public Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }
    }

    /** Gives the media Image the frame wraps, or null. */
    public interface Source {
        Image image();
    }
}
