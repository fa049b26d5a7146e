package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/** Stand-in for the Play-services verification client's API: support check and verification, both as Tasks. */
public interface Verifier {
    Task checkSupported();

    Task verify(Activity activity);
}
