package unnamed;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

/**
 * Kinded channel handler. Kind 2 serves trustedmutuals/push, also on the headless engine (no
 * activity needed); the app's push messages go the other way (see {@link MessageEvent}), so it
 * offers Dart no method.
 */
public final class CallbackDispatcher implements MethodCallHandler {
    public final int kind;
    public final Context context;
    public final Object owner;

    public CallbackDispatcher(int kind, Context context, Object owner) {
        this.kind = kind;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, ChannelReply result) {
        result.notImplemented();
    }
}
