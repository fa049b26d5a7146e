package unnamed;

import kotlin.jvm.internal.Ref;

/** Kind 2: reports the number of copied contacts to the copy's callback (run on the UI thread). */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final CopyCallback callback;
    public final Ref.IntRef counter;

    public UiRunnable(int kind, CopyCallback callback, Ref.IntRef counter) {
        this.kind = kind;
        this.callback = callback;
        this.counter = counter;
    }

    @Override
    public void run() {
        this.callback.onCopied(this.counter.element);
    }
}
