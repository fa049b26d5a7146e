package unnamed;

/** Stand-in for Flutter's MethodChannel.MethodCallHandler. */
public interface CallHandler {
    void onMethodCall(CallArgs call, ChannelReply result);
}
