package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Play-services verification client. The real service runs on the device, outside the
 * app; this stand-in has no service to ask, so it answers like a device without it: not supported, and
 * every verification fails.
 */
public class VerifierClient implements Verifier {
    public final Context context;
    public final String testToken;

    public VerifierClient(Context context, String testToken) {
        this.context = context;
        this.testToken = testToken;
    }

    @Override
    public Task checkSupported() {
        return Tasks.forResult(Boolean.FALSE);
    }

    @Override
    public Task verify(Activity activity) {
        return Tasks.forException(new IllegalStateException("Verification service unavailable"));
    }
}
