package unnamed;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

/**
 * Calls from the headless engine's background isolate on trustedmutuals/background_sync:
 * "finish" ends the background sync (the headless engine is stopped).
 */
public final class BackgroundSyncHandler implements MethodCallHandler {
    public final Context context;
    public final BinaryMessenger messenger;

    public BackgroundSyncHandler(Context context, BinaryMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

    @Override
    public void onMethodCall(MethodCall call, ChannelReply result) {
        if ("finish".equals(call.method)) {
            result.success(null);
            PushHandler.cleanup();
            return;
        }
        result.notImplemented();
    }
}
