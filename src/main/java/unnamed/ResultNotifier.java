package unnamed;

/** Kind 1: reports a failed contacts copy to its callback (run on the UI thread). */
public final class ResultNotifier implements Runnable {
    public final CopyCallback callback;
    public final Exception error;
    public final int kind;

    public ResultNotifier(CopyCallback callback, Exception error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callback.onFailed(this.error);
    }
}
