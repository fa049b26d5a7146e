package unnamed;

/** Runs after the encoder is released: passes on the session's release error, else the encoder's. */
public final class ReleaseTask implements BooleanCallback {
    public final int kind;
    public final BooleanCallback onDone;
    public final ValueBox error;

    public ReleaseTask(int kind, BooleanCallback onDone, ValueBox error) {
        this.kind = kind;
        this.onDone = onDone;
        this.error = error;
    }

    @Override
    public Object invoke(Object encoderError) {
        return this.onDone.invoke(this.error.value != null ? this.error.value : encoderError);
    }
}
