package unnamed;

/** Sent to player listeners when skipping silence is switched on or off. */
public final class SilenceEvent {
    public final boolean skipSilenceEnabled;

    public SilenceEvent(boolean skipSilenceEnabled) {
        this.skipSilenceEnabled = skipSilenceEnabled;
    }
}
