package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Streams analysed camera frames to a Dart event stream in one output format, at most one frame
 * per {@code frameIntervalMillis}: each frame is held that long before it is closed.
 */
public class FrameStreamer {
    /** Set while Dart listens to the stream. */
    public EventSink sink;
    /** Where frames are handed to the sink: the main thread. */
    public final Executor executor;
    public final OutputFormat format;
    public final long frameIntervalMillis;
    public long lastFrameTime;

    public FrameStreamer(OutputFormat format, long frameIntervalMillis) {
        this.format = format;
        this.frameIntervalMillis = frameIntervalMillis;
        Handler main = new Handler(Looper.getMainLooper());
        this.executor = main::post;
    }

    /** The frame's size, rotation, timestamp and this stream's format. */
    public LinkedHashMap describe(CameraFrame frame) {
        LinkedHashMap data = new LinkedHashMap();
        data.put("width", frame.width);
        data.put("height", frame.height);
        data.put("rotation", frame.info.rotationDegrees());
        data.put("timestamp", frame.info.timestamp);
        data.put("format", this.format.name());
        return data;
    }

    /** Each plane's bytes with its row and pixel stride. */
    public static ArrayList planes(CameraFrame frame) {
        ArrayList planes = new ArrayList();
        for (CameraFrame.Plane plane : frame.planes) {
            ByteBuffer buffer = plane.buffer.duplicate();
            buffer.rewind();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Map map = new LinkedHashMap();
            map.put("bytes", bytes);
            map.put("bytesPerRow", plane.rowStride);
            map.put("bytesPerPixel", plane.pixelStride);
            planes.add(map);
        }
        return planes;
    }

    public static Map cropRect(CameraFrame frame) {
        Rect rect = frame.cropRect;
        Map map = new LinkedHashMap();
        map.put("left", rect.left);
        map.put("top", rect.top);
        map.put("right", rect.right);
        map.put("bottom", rect.bottom);
        return map;
    }
}
