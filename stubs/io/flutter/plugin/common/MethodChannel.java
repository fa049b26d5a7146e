package io.flutter.plugin.common;

import unnamed.ChannelReply;

/**
 * Stand-in for Flutter's MethodChannel: a named channel on the engine's messenger. Calls pass as
 * objects, so a codec given to it is kept only.
 */
public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final Object codec;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, null);
    }

    public MethodChannel(BinaryMessenger messenger, String name, Object codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, ChannelReply callback) {
        this.messenger.send(this.name, method, arguments, callback);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.messenger.setMessageHandler(this.name, handler);
    }

    /** Stand-in for Flutter's MethodChannel.MethodCallHandler. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, ChannelReply result);
    }
}
