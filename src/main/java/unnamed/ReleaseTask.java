package unnamed;

import kotlin.jvm.functions.Function1;

/** Runs after the encoder is released: passes on the session's release error, else the encoder's. */
public final class ReleaseTask implements Function1 {
    public final int kind;
    public final Function1 onDone;
    public final ValueBox error;

    public ReleaseTask(int kind, Function1 onDone, ValueBox error) {
        this.kind = kind;
        this.onDone = onDone;
        this.error = error;
    }

    @Override
    public Object invoke(Object encoderError) {
        return this.onDone.invoke(this.error.value != null ? this.error.value : encoderError);
    }
}
