package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Host of the launcher (kind 4) and media library (kind 11) channels: the owning activity, and a backend
 * that is an ExecutorService for the launcher and a PermissionRequester for the media library.
 */
public class FeatureHost {
    public final Object owner;
    public final Object backend;

    public FeatureHost(Object owner, Object backend) {
        this.owner = owner;
        this.backend = backend;
    }

    public boolean tryStart(Intent intent) {
        try {
            ((Context) this.owner).startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** Without media access replies an error; otherwise runs the task off the main thread and replies its value. */
    public void runWithAccess(ChannelReply reply, Invocable task) {
        if (!hasMediaAccess(true)) {
            reply.error("permission", "Media access not granted", null);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Object value = task.invoke();
                main.post(() -> reply.success(value));
            } catch (Exception e) {
                main.post(() -> reply.error("failed", String.valueOf(e.getMessage()), null));
            }
        }).start();
    }

    /** Photos and videos (visual) or audio: READ_MEDIA_* on 33+, READ_EXTERNAL_STORAGE below. */
    public boolean hasMediaAccess(boolean visual) {
        Context context = (Context) this.owner;
        if (Build.VERSION.SDK_INT < 33) {
            return granted(context, "android.permission.READ_EXTERNAL_STORAGE");
        }
        if (visual) {
            return granted(context, "android.permission.READ_MEDIA_IMAGES")
                    && granted(context, "android.permission.READ_MEDIA_VIDEO");
        }
        return granted(context, "android.permission.READ_MEDIA_AUDIO");
    }

    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
