package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage: the message's extras ({@code a}, e.g. "from") and its
 * data payload ({@code h()}): the string extras other than "from" and the google./gcm. keys.
 */
public final class zr3 {
    public final Bundle a;
    private Map<String, String> data;

    public zr3(Bundle extras) {
        this.a = extras;
    }

    public Map<String, String> h() {
        if (this.data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : this.a.keySet()) {
                Object value = this.a.get(key);
                if (value instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                    map.put(key, (String) value);
                }
            }
            this.data = map;
        }
        return this.data;
    }
}
