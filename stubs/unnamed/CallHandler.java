package unnamed;

import io.flutter.plugin.common.MethodCall;

/** Stand-in for Flutter's MethodChannel.MethodCallHandler. */
public interface CallHandler {
    void onMethodCall(MethodCall call, ChannelReply result);
}
