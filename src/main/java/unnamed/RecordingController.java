package unnamed;

import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The player core (media3's ExoPlayerImpl): the video output surface and its size, the playback
 * position, messages to renderers, the skip-silence flag and listener events. It must be used on
 * the thread it was created on.
 */
public final class RecordingController implements PlaybackEngine {
    public final Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    public final Events events = new Events();
    /** Messages sent to renderers: {trackType, payload, messageType}. */
    public final List<Object[]> rendererMessages = new ArrayList<>();
    public Surface currentSurface;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean playing;
    public boolean released;
    public boolean muted;
    public int currentIndex;
    public long positionMs;

    public void verifyThread() {
        if (Looper.myLooper() != this.looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void attachSurface(Surface surface) {
        setOutputSurface(surface);
    }

    /** Track type 2 (video), message 1: the renderer's output surface. */
    public void setOutputSurface(Object output) {
        this.currentSurface = (Surface) output;
        sendEvent(2, output, 1);
    }

    public void onSurfaceSizeChanged(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public long getCurrentPosition() {
        return this.positionMs;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void seekTo(int index, long positionMs) {
        this.currentIndex = index;
        this.positionMs = positionMs;
    }

    public void sendEvent(int trackType, Object payload, int messageType) {
        this.rendererMessages.add(new Object[] {trackType, payload, messageType});
    }

    /** Listener events (media3's ListenerSet): each listener gets the event id and the event. */
    public static final class Events {
        public final List<BiConsumer<Integer, Object>> listeners = new ArrayList<>();

        public void dispatch(int eventId, Object event) {
            for (BiConsumer<Integer, Object> listener : new ArrayList<>(this.listeners)) {
                listener.accept(eventId, event);
            }
        }
    }
}
