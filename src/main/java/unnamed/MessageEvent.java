package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A push message for Dart (kind 3): sent as "message" {userId, message} on trustedmutuals/push of
 * the running engine (the UI one, else the headless one); kept in PushHandler.pending while none
 * runs.
 */
public final class MessageEvent implements Runnable {
    public final Integer userId;
    public final String message;
    public final int kind;

    public MessageEvent(Integer userId, String message, int kind) {
        this.userId = userId;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("userId", this.userId);
        event.put("message", this.message);
        BinaryMessenger messenger = PushHandler.currentMessenger();
        if (messenger == null) {
            PushHandler.pending.add(event);
        } else {
            new MethodChannel(messenger, "trustedmutuals/push").invokeMethod("message", event, null);
        }
    }
}
