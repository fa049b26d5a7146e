/*
 * Shared static state for notification handling: recent records capped at 200, notifications held
 * back for undo, a counter for re-post ids, and the rules in force. parse turns the rules JSON
 * into RuleEntry objects, skipping entries that are not objects or have no action; strings pulls
 * the non-empty strings from an array. recent is copy-on-write and pending is concurrent so other
 * threads can read them, and rules is volatile and replaced whole.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONObject;

/** State shared by the notification channel and NotificationWatcherService. */
public final class NotificationRules {
    /**
     * The cap that record trims recent down to.
     */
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
        // A null array gives an empty list; empty strings are dropped, e.g. ["a", "", 3] gives [a,
        // 3].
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

    /** The rules in the JSON that "setRules" is given and saves (prefs "notifman", "rules"). */
    public static List parse(String rulesJson) {
        // Empty input, or any exception while parsing, returns this immutable empty list rather
        // than the rules read so far, since parsed is set only after the loop ends.
        List parsed = Collections.emptyList();
        if (rulesJson.length() != 0) {
            try {
                JSONArray array = new JSONArray(rulesJson);
                // Walks indexes 0 through length minus 1 with a Kotlin range.
                IntRange range = RangesKt.until(0, array.length());
                ArrayList rules = new ArrayList<>();
                Iterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    // optJSONObject returns null for an entry that is not an object, and such
                    // entries produce no rule.
                    JSONObject object = array.optJSONObject(((IntIterator) iterator).nextInt());
                    RuleEntry rule;
                    if (object != null) {
                        String action = object.optString("action");
                        // A rule needs a non-empty action; entries without one are skipped.
                        if (action.length() != 0) {
                            JSONObject match = object.optJSONObject("match");
                            if (match == null) {
                                // A missing match object counts as empty, so the packages,
                                // keywords and senders lists all come out empty.
                                match = new JSONObject();
                            }
                            object.optBoolean("enabled", true);
                            List packages = NotificationRules.strings(match.optJSONArray("packages"));
                            List keywords = NotificationRules.strings(match.optJSONArray("keywords"));
                            List senders = NotificationRules.strings(match.optJSONArray("senders"));
                            object.optInt("withinSeconds", 60);
                            object.optInt("repeatEverySeconds", 120);
                            object.optInt("replyAfterSeconds", 300);
                            String replyText = object.optString("replyText");
                            RangesKt.coerceIn(object.optInt("batchAtHour", 18), 0, 23);
                            String sound = object.optString("sound");
                            object.optBoolean("vibrate", true);
                            object.optBoolean("highPriority", false);
                            // Each accepted rule keeps the action, the three match lists, the
                            // reply text and the sound.
                            rule = new RuleEntry(action, packages, keywords, senders, replyText, sound);
                        } else {
                            rule = null;
                        }
                    } else {
                        rule = null;
                    }
                    if (rule != null) {
                        rules.add(rule);
                    }
                }
                parsed = rules;
            } catch (Exception e) {}
        }
        return parsed;
    }

    public static void record(Map entry) {
        // Appends, then trims from the front, so at most 200 records remain and the oldest goes
        // first, e.g. the 201st add drops index 0.
        recent.add(entry);
        while (recent.size() > MAX_RECENT) {
            recent.remove(0);
        }
    }
}
