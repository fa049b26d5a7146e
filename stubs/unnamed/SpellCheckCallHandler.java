package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

/**
 * Stand-in for Flutter's spell-check channel handler. No spell-checker session exists in this
 * stand-in, so every call is answered as not implemented.
 */
public final class SpellCheckCallHandler implements MethodCallHandler {
    public final MultiHandler owner;
    public final int kind;

    public SpellCheckCallHandler(MultiHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, ChannelReply result) {
        result.notImplemented();
    }
}
