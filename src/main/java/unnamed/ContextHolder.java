package unnamed;

import android.content.Context;

import io.flutter.plugin.common.MethodChannel;

/** The app holder: the {@link #channel}, {@link #activity} and {@link #context} a handler works with. */
public class ContextHolder {
    public MethodChannel channel;
    public Object activity;
    public Context context;

    public ContextHolder() {
    }
}
