package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

/** Tells Dart's SMS event listeners that the message store changed. */
public final class Notifier {
    /** The event sinks of the SMS event stream that Dart listens to. */
    public static final LinkedHashSet ITEMS = new LinkedHashSet();

    public static boolean isDefaultSmsApp(Context context) {
        return context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
    }

    /** Sends {@code event} to every listener on the main thread. */
    public static void notifyChanged(Context context, Map event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object sink : new ArrayList(ITEMS)) {
                ((EventSink) sink).success(event);
            }
        });
    }
}
