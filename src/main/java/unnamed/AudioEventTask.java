package unnamed;

/** One audio event posted to the dispatcher's thread; kind 8 is an audio-sink error. */
public final class AudioEventTask implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public AudioEventTask(AudioEventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 8 && this.dispatcher.listener != null) {
            this.dispatcher.listener.onAudioSinkError(this.error);
        }
    }
}
