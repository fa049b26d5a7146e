package unnamed;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records every notification other apps post (NotificationRules.recent) and applies the first rule that
 * matches: the notification is taken down and kept in NotificationRules.pending so "undo" can bring it back.
 * The record names the rule's action for Dart.
 */
public class NotificationWatcherService extends NotificationListenerService {
    @Override
    public void onCreate() {
        super.onCreate();
        // Started by Android in a new process: the rules Dart last set are the saved ones.
        if (NotificationRules.rules.isEmpty()) {
            NotificationRules.rules = NotificationRules.parse(getSharedPreferences("notifman", 0).getString("rules", ""));
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn.getPackageName().equals(getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        Map<String, Object> record = new HashMap<>();
        record.put("key", sbn.getKey());
        record.put("package", sbn.getPackageName());
        record.put("title", title == null ? "" : title.toString());
        record.put("text", text == null ? "" : text.toString());
        record.put("time", sbn.getPostTime());
        RuleEntry rule = firstMatch(sbn.getPackageName(), (String) record.get("title"), (String) record.get("text"));
        if (rule != null) {
            record.put("action", rule.action);
            NotificationRules.pending.put(sbn.getKey(), notification);
            cancelNotification(sbn.getKey());
        }
        NotificationRules.record(record);
    }

    private static RuleEntry firstMatch(String packageName, String title, String text) {
        for (Object item : (List) NotificationRules.rules) {
            RuleEntry rule = (RuleEntry) item;
            if (rule.matches(packageName, title, text)) {
                return rule;
            }
        }
        return null;
    }
}
