/*
 * Builds the channel's app list from every activity that answers the MAIN/LAUNCHER intent. It
 * turns each activity into a map, sorts the maps by label, and posts the single reply to the main
 * looper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Lists the launchable activities as Maps {package, activity, label}, sorted by label, and replies once. */
public class AppListTask implements Runnable {
    public final FeatureHost host;
    public final MethodCall call;
    public final ChannelReply reply;
    public final int kind;

    public AppListTask(FeatureHost host, MethodCall call, ChannelReply reply, int kind) {
        this.host = host;
        this.call = call;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The host's owner must be a Context, or the cast throws.
        PackageManager manager = ((Context) this.host.owner).getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<Map<String, Object>> apps = new ArrayList<>();
        // There is one entry per activity, so a package with two launcher activities appears
        // twice.
        for (ResolveInfo info : manager.queryIntentActivities(launcher, 0)) {
            Map<String, Object> app = new HashMap<>();
            app.put("package", info.activityInfo.packageName);
            app.put("activity", info.activityInfo.name);
            app.put("label", String.valueOf(info.loadLabel(manager)));
            apps.add(app);
        }
        // The sort ignores case, e.g. "camera" comes before "Clock". List.sort is stable, so equal
        // labels keep the query's order.
        apps.sort((a, b) -> ((String) a.get("label")).compareToIgnoreCase((String) b.get("label")));
        // The reply is posted to the main thread, where Flutter's channel replies belong, and the
        // list is not changed after posting.
        new Handler(Looper.getMainLooper()).post(() -> this.reply.success(apps));
    }
}
