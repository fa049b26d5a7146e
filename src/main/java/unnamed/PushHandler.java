package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Push and background-sync state: the main-thread handler push work is posted to, the UI
 * engine's messenger (set while the app's engine runs), the headless engine started for a
 * background sync and its 5-minute timeout, and push messages waiting for an engine.
 */
public final class PushHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler mainHandler = handler;
    /** elapsedRealtime of the last background-sync wake, 0 before the first. */
    public static long lastRun;
    public static volatile BinaryMessenger messenger;
    public static FlutterEngine flutterEngine;
    public static final Runnable timeout = PushHandler::cleanup;
    public static final List<Map> pending = new ArrayList<>();

    /** The UI engine's messenger, else the headless engine's, else null. */
    public static BinaryMessenger currentMessenger() {
        if (messenger != null) {
            return messenger;
        }
        FlutterEngine engine = flutterEngine;
        return engine != null && engine.executor != null ? engine.executor.messenger : null;
    }

    /** Hands the push messages that came before any engine ran to the new headless engine. */
    public static void register(Context context, BinaryMessenger engineMessenger) {
        MethodChannel push = new MethodChannel(engineMessenger, "trustedmutuals/push");
        for (Map event : pending) {
            push.invokeMethod("message", event, null);
        }
        pending.clear();
    }

    /** Stops the headless engine and its timeout; safe when none runs. */
    public static void cleanup() {
        handler.removeCallbacks(timeout);
        FlutterEngine engine = flutterEngine;
        flutterEngine = null;
        if (engine != null) {
            engine.destroy();
        }
    }
}
