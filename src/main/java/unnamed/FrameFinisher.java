package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Background work launched after a frame was streamed: holds the frame for the streamer's frame
 * interval (so the analyzer delivers no more than one frame per interval), then closes it.
 */
public class FrameFinisher implements Function2 {
    public final FrameStreamer streamer;
    public final CameraFrame frame;
    public final Continuation continuation;
    public final int kind;

    public FrameFinisher(FrameStreamer streamer, CameraFrame frame, Continuation continuation, int kind) {
        this.streamer = streamer;
        this.frame = frame;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            if (this.streamer.frameIntervalMillis > 0) {
                Thread.sleep(this.streamer.frameIntervalMillis);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            this.frame.close();
        }
        return Unit.INSTANCE;
    }
}
