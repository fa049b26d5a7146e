package unnamed;

/**
 * Stand-in for Flutter's MethodChannel.Result: the one reply to a method call.
 */
public interface ChannelReply {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
