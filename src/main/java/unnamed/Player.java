package unnamed;

/**
 * A source that hands its data on only while started and not paused (CameraX AudioSource-like);
 * refresh() recomputes that after a change.
 */
public final class Player {
    public volatile PlayerState state = PlayerState.CONFIGURED;
    public volatile boolean paused;
    public volatile boolean sending;

    public void refresh() {
        this.sending = this.state == PlayerState.STARTED && !this.paused;
    }

    public void release() {
        this.state = PlayerState.RELEASED;
        this.sending = false;
    }
}
