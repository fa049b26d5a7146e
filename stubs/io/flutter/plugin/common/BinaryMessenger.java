package io.flutter.plugin.common;

import unnamed.ChannelReply;

/**
 * Stand-in for Flutter's BinaryMessenger: carries method calls between Dart and the app as
 * objects, with no binary codec.
 */
public interface BinaryMessenger {
    /** Registers the handler of a channel's incoming calls; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a method call to Dart on a channel; {@code reply} may be null. */
    void send(String channel, String method, Object arguments, ChannelReply reply);
}
