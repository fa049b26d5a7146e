package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for the sink of Flutter's EventChannel, opened when Dart listens on a channel: each
 * event goes to Dart as an "event" call on that channel (errors as "error", the end as
 * "endOfStream").
 */
public final class EventStream implements EventSink {
    public final MethodChannel channel;

    public EventStream(MethodChannel channel) {
        this.channel = channel;
    }

    public void success(Object event) {
        this.channel.invokeMethod("event", event);
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
        this.channel.invokeMethod("error", errorCode + ": " + errorMessage);
    }

    public void endOfStream() {
        this.channel.invokeMethod("endOfStream", null);
    }
}
