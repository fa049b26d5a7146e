/*
 * Network callback whose three events each post a "changed" call to the main thread, where the
 * bundle's channel is invoked if one is set. Only the fact of a change is sent, never the network
 * or its properties.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

/** Tells Dart ("changed" on the bundle's channel) whenever a network comes, goes or changes its addresses. */
public class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final ValueBundle bundle;
    public final int kind;

    public NetworkWatcher(ValueBundle bundle, int kind) {
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        changed();
    }

    @Override
    public void onLost(Network network) {
        changed();
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
        changed();
    }

    private void changed() {
        // The callbacks may arrive on another thread, so the call is posted to the main looper;
        // the channel is read when the post runs, so a channel cleared meanwhile is skipped.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.bundle.channel != null) {
                this.bundle.channel.invokeMethod("changed", null);
            }
        });
    }
}
