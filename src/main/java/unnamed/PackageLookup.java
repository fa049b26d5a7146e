/*
 * Static pass-through to PackageManager.getPackageInfo taking the API 33 flags object; a
 * NameNotFoundException from the manager reaches the caller unchanged.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** PackageManager.getPackageInfo with the API 33 flags type. */
public final class PackageLookup {
    private PackageLookup() {
    }

    public static PackageInfo getPackageInfo(PackageManager manager, String packageName,
            PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, flags);
    }
}
