package unnamed;

/** Holds the session whose player controller takes the skip-silence setting. */
public final class RecordingState {
    public RecordingSession sessionHolder;
}
