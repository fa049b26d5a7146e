package unnamed;

import android.os.Looper;

/** Attaches itself to a looper's thread. */
public interface LooperHandler {
    void attach(Looper looper, Object token);
}
