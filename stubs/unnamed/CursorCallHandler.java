package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

/**
 * Stand-in for Flutter's mouse-cursor channel handler: "activateSystemCursor" records the cursor
 * kind asked for (there is no pointer to change here) and answers true.
 */
public final class CursorCallHandler implements MethodCallHandler {
    public final MultiHandler owner;
    public final int kind;
    public volatile String activeCursor;

    public CursorCallHandler(MultiHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, ChannelReply result) {
        if ("activateSystemCursor".equals(call.method)) {
            this.activeCursor = call.argument("kind");
            result.success(true);
        } else {
            result.notImplemented();
        }
    }
}
