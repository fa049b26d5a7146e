/*
 * Turns each notification posted by another app into a record map holding its key, package, title,
 * text and post time, and checks it against NotificationRules.rules in list order. On the first
 * match, the record gains the rule's action, the Notification is kept in NotificationRules.pending
 * under its key, and the notification is cancelled. The record is then handed to
 * NotificationRules.record whether or not a rule matched. captureConversation then stores the
 * first reply-capable action, the conversation and the message in ShareHelper's shared state and
 * database, and signals Dart through the main handler.
 */
package unnamed;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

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
            // Mode 0 is MODE_PRIVATE; a missing "rules" value reaches parse as "".
            NotificationRules.rules = NotificationRules.parse(getSharedPreferences("notifman", 0).getString("rules", ""));
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Notifications this app posts itself are returned from here, so they are not recorded,
        // matched, cancelled or captured as conversations.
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
        // A missing title or text becomes "", so firstMatch and captureConversation always receive
        // non-null strings read back from the record.
        record.put("title", title == null ? "" : title.toString());
        record.put("text", text == null ? "" : text.toString());
        record.put("time", sbn.getPostTime());
        RuleEntry rule = firstMatch(sbn.getPackageName(), (String) record.get("title"), (String) record.get("text"));
        if (rule != null) {
            record.put("action", rule.action);
            // The Notification is stored under its key before the cancel, so it is already held
            // when it is taken down.
            NotificationRules.pending.put(sbn.getKey(), notification);
            cancelNotification(sbn.getKey());
        }
        // Unmatched notifications are recorded too; only matched records carry an "action" entry.
        NotificationRules.record(record);
        // Runs for cancelled notifications as well as kept ones.
        captureConversation(sbn, (String) record.get("title"), (String) record.get("text"));
    }

    /**
     * A notification whose action takes a RemoteInput is a conversation that can be answered: keeps
     * its reply action under "package|conversation title", stores the conversation and the incoming
     * message, and tells Dart's conversation listeners.
     */
    private void captureConversation(StatusBarNotification sbn, String title, String text) {
        Notification notification = sbn.getNotification();
        CharSequence conversation = notification.extras == null ? null
                : notification.extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
        // Without a conversation title the notification title names the conversation. For example,
        // package com.example.chat with title "Ann" gives key "com.example.chat|Ann", and an empty
        // title gives "com.example.chat|".
        String name = conversation == null ? title : conversation.toString();
        String key = sbn.getPackageName() + "|" + name;
        // A null actions array is treated as empty, so nothing is captured.
        for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
            RemoteInput[] inputs = action.getRemoteInputs();
            if (inputs == null || inputs.length == 0) {
                continue;
            }
            ReplyInput[] replyInputs = new ReplyInput[inputs.length];
            for (int i = 0; i < inputs.length; i++) {
                replyInputs[i] = new ReplyInput(inputs[i].getResultKey());
            }
            long now = System.currentTimeMillis();
            // The reply-action map and the database writes happen under one lock on
            // ShareHelper.INSTANCE, so code taking the same lock sees them together.
            synchronized (ShareHelper.INSTANCE) {
                ShareHelper.replyActions.put(key, new ReplyAction(replyInputs, action.actionIntent));
                SQLiteDatabase database = ShareHelper.INSTANCE.database(this);
                ContentValues row = new ContentValues();
                row.put("key", key);
                // Inserts a bare row for the key and ignores a constraint conflict, so the UPDATE
                // below has a row to change for a new conversation. unread then grows by one per
                // captured message.
                database.insertWithOnConflict("conversations", null, row, SQLiteDatabase.CONFLICT_IGNORE);
                database.execSQL("UPDATE conversations SET title = ?, lastAt = ?, snippet = ?, unread = unread + 1 WHERE key = ?",
                        new Object[]{name, now, text, key});
                ContentValues message = new ContentValues();
                message.put("key", key);
                message.put("sender", title);
                message.put("text", text);
                message.put("at", now);
                // mine = 0 marks the message as incoming.
                message.put("mine", 0);
                database.insert("messages", null, message);
            }
            ShareHelper.mainHandler.post(new MessageEventTask(MapsKt.mapOf(new Pair("kind", "message"), new Pair("key", key)), 0));
            // Only the first action that takes remote input is used, so each notification adds at
            // most one message row and one event.
            return;
        }
    }

    /**
     * Rule order decides which rule wins. Returns null when the list is empty or no rule matches.
     */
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
