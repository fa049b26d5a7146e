package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function1;

/** The verifier channel's host (gives a client per test token) and the answer to a key event sent to Dart. */
public class PlatformBridge {
    public Object activity;
    public Function1 keyHandler;

    public PlatformBridge(Object activity) {
        this.activity = activity;
    }

    public VerifierClient clientFor(String testToken) {
        return this.activity instanceof Context ? new VerifierClient((Context) this.activity, testToken) : null;
    }

    /** Dart answered a key event: tells the waiting handler whether the framework handled it. */
    public void onKeyHandled(boolean handled) {
        if (this.keyHandler != null) {
            this.keyHandler.invoke(handled);
        }
    }
}
