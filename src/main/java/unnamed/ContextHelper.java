package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

/**
 * Context helpers (androidx ContextCompat).
 */
public class ContextHelper {
    /** 0 when the permission is granted, -1 when not. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void startForeground(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
