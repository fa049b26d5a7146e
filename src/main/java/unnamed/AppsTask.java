/*
 * Lists installed packages that have a launch intent, one map per package. It sorts the maps by
 * label and posts the reply to the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lists the installed apps that can be launched as Maps {package, label}, sorted by label, and replies once. */
public class AppsTask implements Runnable {
    public final int kind;
    public final RuleEntry entry;
    public final ChannelReply reply;

    public AppsTask(int kind, RuleEntry entry, ChannelReply reply) {
        this.kind = kind;
        this.entry = entry;
        this.reply = reply;
    }

    @Override
    public void run() {
        // The entry's owner must be a Context, or the cast throws.
        PackageManager manager = ((Context) this.entry.owner).getPackageManager();
        List<Map<String, Object>> apps = new ArrayList<>();
        for (ApplicationInfo info : manager.getInstalledApplications(0)) {
            // A package with no launchable entry, such as a pure service or library, is skipped.
            if (manager.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            Map<String, Object> app = new HashMap<>();
            app.put("package", info.packageName);
            app.put("label", String.valueOf(info.loadLabel(manager)));
            apps.add(app);
        }
        // The sort ignores case, and it is stable, so equal labels keep their install-list order.
        apps.sort((a, b) -> ((String) a.get("label")).compareToIgnoreCase((String) b.get("label")));
        // The reply is posted to the main thread, as channel replies require.
        new Handler(Looper.getMainLooper()).post(() -> this.reply.success(apps));
    }
}
