package unnamed;

import android.app.Activity;

/** Host of the media-save channel: the activity whose content resolver saves the files. */
public class MediaSaver {
    public final Activity activity;

    public MediaSaver(Activity activity) {
        this.activity = activity;
    }
}
