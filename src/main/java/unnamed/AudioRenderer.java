package unnamed;

/** media3's audio renderer: reports audio events through its dispatcher. */
public final class AudioRenderer {
    public final AudioEventDispatcher eventDispatcher;

    public AudioRenderer(AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
