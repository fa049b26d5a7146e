package unnamed;

import java.lang.ref.WeakReference;

/** Delivers a recording's end to its callback, unless the callback has been collected. */
public final class WeakCaptureCallback {
    public final WeakReference<CaptureCallback> reference;

    public WeakCaptureCallback(CaptureCallback callback) {
        this.reference = new WeakReference<>(callback);
    }

    public void invoke(Throwable error) {
        CaptureCallback callback = this.reference.get();
        if (callback != null) {
            callback.onStopped(error);
        }
    }
}
