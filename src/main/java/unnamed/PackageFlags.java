/*
 * Static helper returning API 33 PackageInfoFlags with no flags set (value 0).
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageFlags {
    private PackageFlags() {
    }

    public static PackageManager.PackageInfoFlags none() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
