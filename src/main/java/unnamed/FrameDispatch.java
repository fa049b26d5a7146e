package unnamed;

import java.util.Map;

/** Hands one streamed frame's data to the streamer's sink, if Dart still listens; {@code kind} is its format. */
public class FrameDispatch implements Runnable {
    public final FrameStreamer streamer;
    public final Map data;
    public final int kind;

    public FrameDispatch(FrameStreamer streamer, Map data, int kind) {
        this.streamer = streamer;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventSink sink = this.streamer.sink;
        if (sink != null) {
            sink.success(this.data);
        }
    }
}
