package unnamed;

import android.content.Context;
import android.content.Intent;

/** Another name for {@link ContextHelper}. */
public final class cr5 extends ContextHelper {
    public static int a(Context context, String permission) {
        return checkPermission(context, permission);
    }

    public static void f(Context context, Intent intent) {
        startForeground(context, intent);
    }
}
