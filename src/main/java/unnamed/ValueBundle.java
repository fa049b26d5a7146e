package unnamed;

import androidx.core.graphics.drawable.IconCompat;

import io.flutter.plugin.common.MethodChannel;

/**
 * Holds values for one job: a shortcut to pin (context, id, label, icon, intents), or the network
 * channel's state (context, the channel to Dart, the registered watcher).
 */
public class ValueBundle {
    public final int kind;
    public final boolean flag;
    public Object context;
    public String id;
    public String label;
    public IconCompat icon;
    public Object intents;
    public MethodChannel channel;
    public Object watcher;

    public ValueBundle(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
