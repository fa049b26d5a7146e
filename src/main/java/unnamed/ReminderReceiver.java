/*
 * Turns a reminder broadcast into a high-importance notification with two PendingIntents that lead
 * back into the activity. onReceive validates the intent, creates the channel where the platform
 * needs one, then builds and posts the notification, and tap builds each PendingIntent.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.renlebex.android.MainActivity;

/**
 * Fires a reminder alarm (REMINDER_FIRE, extras reminderKey and reminderKind reminder/snooze):
 * posts notification ("truly-reminder-" + key, 1) whose tap opens MainActivity with the key and
 * event "open", and whose "Send" action gives event "send".
 */
public final class ReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("reminderKey");
        // Broadcasts with another action or without a key are dropped, since the key feeds both
        // the notification tag and the PendingIntent request codes.
        if (!"org.renlebex.android.REMINDER_FIRE".equals(intent.getAction()) || key == null) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        // Channels exist only from API 26, and creating the same channel id again on every alarm
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("reminders", "Reminders", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, "reminders");
        } else {
            builder = new Notification.Builder(context);
        }
        boolean snooze = "snooze".equals(intent.getStringExtra("reminderKind"));
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(snooze ? "Snoozed reminder" : "Reminder")
                .setAutoCancel(true)
                .setContentIntent(tap(context, key, "open", 0))
                .addAction(android.R.drawable.ic_menu_send, "Send", tap(context, key, "send", 1))
                .build();
        // The tag carries the key, so a later alarm for the same key replaces that notification,
        // while reminders for other keys stay.
        manager.notify("truly-reminder-" + key, 1, notification);
    }

    private static PendingIntent tap(Context context, String key, String event, int slot) {
        Intent open = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("reminderKey", key)
                .putExtra("reminderEvent", event);
        // PendingIntents that differ only in extras would match, so the request code keeps the two
        // actions of one key apart: a key whose hashCode is 5 gets 10 for open and 11 for send.
        // Without this, FLAG_UPDATE_CURRENT would give both buttons the same event.
        return PendingIntent.getActivity(context, key.hashCode() * 2 + slot, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
