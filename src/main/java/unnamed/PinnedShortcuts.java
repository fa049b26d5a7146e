/*
 * Reports whether the launcher accepts pin requests and asks it to pin a shortcut described by a
 * ValueBundle.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

/** Asks the launcher to pin a shortcut (API 26+). */
public final class PinnedShortcuts {
    private PinnedShortcuts() {
    }

    public static boolean isSupported(Context context) {
        // Below API 26 this returns false without touching ShortcutManager.
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        return manager != null && manager.isRequestPinShortcutSupported();
    }

    /** The shortcut id is the bundle's, else the first intent's component. */
    public static boolean request(Context context, ValueBundle shortcut) {
        Intent[] intents = (Intent[]) shortcut.intents;
        // With no id in the bundle, intents must hold at least one Intent with a component, whose
        // short flattened name becomes the id.
        String id = shortcut.id != null ? shortcut.id : intents[0].getComponent().flattenToShortString();
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id)
                .setShortLabel(shortcut.label)
                .setIntents(intents);
        // The icon is optional; without one the builder is left without an icon.
        if (shortcut.icon != null) {
            builder.setIcon(shortcut.icon.toIcon(context));
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        // Returns the system's answer to the request; passing null means no callback is sent when
        // the user responds.
        return manager.requestPinShortcut(builder.build(), null);
    }
}
