package unnamed;

/** Hears from a recorder: streamed audio, silencing, and the end of a recording (null error on success). */
public interface CaptureCallback {
    void onAudio(byte[] chunk);

    void onSilenced(boolean silenced);

    void onStopped(Throwable error);
}
