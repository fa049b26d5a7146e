package unnamed;

import android.content.Intent;

import org.renlebex.android.MainActivity;

/**
 * Lets a helper built with the activity (the media picker) start screens whose result comes back
 * through MainActivity.onActivityResult. Kind 0 is the only kind.
 */
public class ActivityCallback {
    public final MainActivity activity;
    public final int kind;

    public ActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void startForResult(Intent intent, int requestCode) {
        this.activity.startActivityForResult(intent, requestCode);
    }
}
