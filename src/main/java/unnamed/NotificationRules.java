package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

/** State shared by the notification channel and NotificationWatcherService. */
public final class NotificationRules {
    private static final int MAX_RECENT = 200;

    /** Records (Maps) of recently posted notifications, oldest first. */
    public static final List recent = new CopyOnWriteArrayList<>();
    /** Notification key to the Notification a rule held back, for undo. */
    public static final Map pending = new ConcurrentHashMap<>();
    /** Id for the next re-posted notification. */
    public static int nextId = 7600;
    /** The rules in force (RuleEntry). */
    public static volatile List rules = new ArrayList<>();

    private NotificationRules() {
    }

    public static List strings(JSONArray array) {
        ArrayList<String> values = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (!value.isEmpty()) {
                    values.add(value);
                }
            }
        }
        return values;
    }

    public static void record(Map entry) {
        recent.add(entry);
        while (recent.size() > MAX_RECENT) {
            recent.remove(0);
        }
    }
}
