package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The anonymous device id for app events: made once ("XZ" and a random UUID) and kept in preferences. */
public final class ProviderConfig {
    public static synchronized String forContext(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_events", Context.MODE_PRIVATE);
        String id = prefs.getString("anonymousAppDeviceGUID", null);
        if (id == null) {
            id = "XZ" + UUID.randomUUID();
            prefs.edit().putString("anonymousAppDeviceGUID", id).apply();
        }
        return id;
    }
}
