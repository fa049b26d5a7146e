package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelReply;

/**
 * Stand-in for Flutter's DartMessenger, the engine's messenger. It keeps one handler per channel
 * name and hands each call from Dart to it; what the app sends to Dart is kept in {@link #sent}
 * and written to logcat, since no Dart side runs here.
 */
public final class DartMessenger implements BinaryMessenger {
    public final Map<String, MethodCallHandler> handlers = new HashMap<>();
    /** What the app sent, in order: each entry is {channel, method, arguments, reply}. */
    public final List<Object[]> sent = new ArrayList<>();

    public void setMessageHandler(String channel, MethodCallHandler handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
            Log.i("DartMessenger", "registered " + channel);
        }
    }

    public void send(String channel, String method, Object arguments, ChannelReply reply) {
        this.sent.add(new Object[]{channel, method, arguments, reply});
        Log.i("DartMessenger", "to Dart on " + channel + ": " + method + " " + arguments);
    }

    /** Delivers a call from Dart to the channel's handler; with none, the reply is notImplemented. */
    public void handle(String channel, String method, Object arguments, ChannelReply reply) {
        MethodCallHandler handler = this.handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
    }
}
