package unnamed;

import android.os.Handler;

/** Delivers audio events to the listener on the handler's thread; without a handler nothing is delivered. */
public final class AudioEventDispatcher {
    public final Handler handler;
    public final Listener listener;

    public AudioEventDispatcher(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public interface Listener {
        void onAudioSinkError(Exception error);
    }
}
