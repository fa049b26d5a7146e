/*
 * Schedules and cancels reminder alarms from JSON kept in the "reminders" shared preferences, and
 * records reminder taps. syncReminders reads the items, snoozes and codes entries and gives each
 * key a pair of request codes. It then schedules exact or inexact alarms, cancels alarms whose key
 * no longer appears, and saves the codes. handleReminderIntent turns a reminder intent into a
 * key/event map. That map is either posted to a listener on the main thread or appended to a
 * capped event log in the same preferences.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.renlebex.android.MainActivity;

public final class ReminderManager {
    public static final ReminderManager INSTANCE = new ReminderManager();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static volatile EventSink eventListener;

    public static final SharedPreferences getPrefs(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("reminders", 0);
        prefs.getClass();
        return prefs;
    }

    /**
     * Codes start at 20000 and advance by 2, so each key owns an even code for its reminder and
     * the next odd code for its snooze. For example, the first key gets 20000/20001 and the next
     * gets 20002/20003. The counter is saved at once, but the key-to-code map stays in memory only
     * until the caller saves it.
     */
    public static final int getOrAssignCode(MainActivity activity, JSONObject codes, String reminderKey) throws JSONException {
        if (codes.has(reminderKey)) {
            return codes.getInt(reminderKey);
        }
        int next = getPrefs(activity).getInt("nextCode", 20000);
        codes.put(reminderKey, next);
        getPrefs(activity).edit().putInt("nextCode", next + 2).apply();
        return next;
    }

    public static final PendingIntent createReminderIntent(MainActivity activity, int requestCode, String reminderKey, String eventType, boolean update) {
        Intent intent = new Intent(activity, ReminderReceiver.class)
                .setAction("org.renlebex.android.REMINDER_FIRE")
                .putExtra("reminderKey", reminderKey)
                .putExtra("reminderKind", eventType);
        intent.getClass();

        // With update set, the intent is created or refreshed. Without it, FLAG_NO_CREATE returns
        // null unless a matching intent already exists, which is how the cancel paths look alarms
        // up. Matching ignores extras, so the request code is what separates one reminder from
        // another.
        int flags = update ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE;

        return PendingIntent.getBroadcast(activity, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public static final void scheduleAlarm(MainActivity activity, long triggerTime, int requestCode, String reminderKey, String eventType) {
        AlarmManager alarmManager = activity.getSystemService(AlarmManager.class);
        if (alarmManager == null) {
            return;
        }

        PendingIntent pendingIntent = createReminderIntent(activity, requestCode, reminderKey, eventType, true);
        if (pendingIntent == null) {
            return;
        }

        try {
            // Before API 31 exact alarms need no permission. From API 31 on they are used only
            // when canScheduleExactAlarms allows, and a denial or a SecurityException falls
            // through to the inexact call.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                return;
            }
            AlarmManager manager = activity.getSystemService(AlarmManager.class);
            if (manager != null && manager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                return;
            }
        } catch (SecurityException e) {
            // falls back to an inexact alarm below
        }
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    public final synchronized void appendEvent(Context context, Map map) {
        JSONArray array;
        try {
            array = new JSONArray(getPrefs(context).getString("events", "[]"));
        } catch (Exception e) {
            array = new JSONArray();
        }
        array.put(new JSONObject(map));
        // Oldest events are dropped until at most 200 remain; for example, a 201st append removes
        // the first entry. Unreadable stored text starts a fresh array.
        while (array.length() > 200) {
            array.remove(0);
        }
        getPrefs(context).edit().putString("events", array.toString()).apply();
    }

    public final void handleReminderIntent(MainActivity activity, Intent intent, boolean forwardToFlutter) {
        if (intent == null) {
            return;
        }
        String reminderKey = intent.getStringExtra("reminderKey");
        if (reminderKey == null || reminderKey.length() == 0) {
            return;
        }
        // Intents relaunched from the recent-apps history are ignored, so an old tap is not
        // reported again.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            return;
        }

        String eventType = intent.getStringExtra("reminderEvent");
        String finalEvent = Intrinsics.areEqual(eventType, "send") ? "send" : "open";

        // Removing the extras makes a second call with the same intent return at the key check.
        intent.removeExtra("reminderKey");
        intent.removeExtra("reminderEvent");

        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            // The notification is cancelled by the tag built from the key, with id 1.
            notificationManager.cancel("truly-reminder-".concat(reminderKey), 1);
        }

        Map event = MapsKt.mapOf(
                new Pair("key", reminderKey),
                new Pair("event", finalEvent),
                new Pair("", System.currentTimeMillis())
        );

        Context context = activity.getApplicationContext();
        // Without forwarding or a registered listener the event is stored; otherwise it is handed
        // to the listener on the main looper.
        EventSink sink = forwardToFlutter ? eventListener : null;

        if (sink == null) {
            context.getClass();
            appendEvent(context, event);
        } else {
            handler.post(new PostedTask(sink, event, context, 8));
        }
    }

    public final synchronized void syncReminders(MainActivity activity) throws JSONException {
        try {
            // getReceiverInfo throws when the receiver component is not found, and the sync then
            // does nothing.
            activity.getPackageManager().getReceiverInfo(new ComponentName(activity, ReminderReceiver.class), 0);
        } catch (Exception e) {
            return;
        }

        JSONArray items;
        try {
            items = new JSONArray(getPrefs(activity).getString("items", "[]"));
        } catch (Exception e) {
            items = new JSONArray();
        }
        JSONObject snoozes;
        try {
            snoozes = new JSONObject(getPrefs(activity).getString("snoozes", "{}"));
        } catch (Exception e) {
            snoozes = new JSONObject();
        }
        JSONObject codes;
        try {
            codes = new JSONObject(getPrefs(activity).getString("codes", "{}"));
        } catch (Exception e) {
            codes = new JSONObject();
        }

        // usedKeys holds keys from items only, while activeReminders holds keys from items or
        // snoozes. Together they decide which alarms to cancel and which codes to keep.
        HashSet activeReminders = new HashSet();
        HashSet usedKeys = new HashSet();

        int count = items.length();
        for (int i = 0; i < count; i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;

            String key = item.optString("key");
            key.getClass();
            if (key.length() == 0) continue;

            activeReminders.add(key);
            usedKeys.add(key);

            long triggerTime = item.optLong("");
            int code = getOrAssignCode(activity, codes, key);
            scheduleAlarm(activity, triggerTime, code, key, "reminder");
        }

        Iterator<String> snoozeIter = snoozes.keys();
        snoozeIter.getClass();
        List<String> keys = (List<String>) SequencesKt.toList(SequencesKt.asSequence(snoozeIter));
        for (String key : keys) {
            JSONObject snooze = snoozes.optJSONObject(key);
            if (snooze == null) continue;

            activeReminders.add(key);
            long triggerTime = snooze.optLong("");
            int code = getOrAssignCode(activity, codes, key);
            scheduleAlarm(activity, triggerTime, code + 1, key, "snooze");
        }

        Iterator<String> codeIter = codes.keys();
        codeIter.getClass();
        // Keys are copied into a list before the loop because codes.remove inside it would
        // otherwise change the map being iterated.
        List<String> codeKeys = (List<String>) SequencesKt.toList(SequencesKt.asSequence(codeIter));
        // Take items [A], snoozes {B} and codes {A, B, C}. A keeps its reminder and loses any
        // snooze alarm, B keeps its snooze and loses any reminder alarm, and C loses both alarms
        // and its code.
        for (String key : codeKeys) {
            int code = codes.getInt(key);

            if (!usedKeys.contains(key)) {
                PendingIntent reminderIntent = createReminderIntent(activity, code, key, "reminder", false);
                if (reminderIntent != null) {
                    AlarmManager am = activity.getSystemService(AlarmManager.class);
                    if (am != null) am.cancel(reminderIntent);
                    reminderIntent.cancel();
                }
            }
            if (!snoozes.has(key)) {
                PendingIntent snoozeIntent = createReminderIntent(activity, code + 1, key, "snooze", false);
                if (snoozeIntent != null) {
                    AlarmManager am = activity.getSystemService(AlarmManager.class);
                    if (am != null) am.cancel(snoozeIntent);
                    snoozeIntent.cancel();
                }
            }
            if (!activeReminders.contains(key)) {
                codes.remove(key);
            }
        }

        // Codes are saved last so that codes assigned and removed during this sync are stored
        // together.
        getPrefs(activity).edit().putString("codes", codes.toString()).apply();
    }
}
