package unnamed;

/** Stand-in for Flutter's MotionEventTracker.MotionEventId. */
public final class MotionEventId {
    public final long id;

    public MotionEventId(long id) {
        this.id = id;
    }
}
