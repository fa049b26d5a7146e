/*
 * Collects notification fields in public members and actions in a list. build then makes a fresh
 * Notification.Builder, copies the fields over, and ORs the flags kept on the notification field
 * onto the result. The icon set on that field becomes the small icon. The channel id is passed
 * only on API 26 and later.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Builds a platform Notification from plain fields (a small NotificationCompat.Builder). */
public class NotificationBuilder {
    /**
     * The cap, in characters, that limit applies to text.
     */
    private static final int MAX_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    /** Holds the small icon and the flags until build(). */
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public String category;
    public int priority;
    public boolean silent;
    public PendingIntent contentIntent;
    private final List<Notification.Action> actions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limit(CharSequence text) {
        // Text longer than 5120 characters keeps only its first 5120; null and shorter text come
        // back unchanged.
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setFlag(int flag, boolean on) {
        // Sets or clears only the given bits, e.g. flags 0b010 with flag 0b001 becomes 0b011 when
        // on and stays 0b010 when off.
        this.notification.flags = on ? this.notification.flags | flag : this.notification.flags & ~flag;
    }

    public void addAction(int icon, PendingIntent intent, CharSequence title) {
        this.actions.add(new Notification.Action.Builder(icon, title, intent).build());
    }

    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this.context, this.channelId)
                : new Notification.Builder(this.context);
        builder.setSmallIcon(this.notification.icon)
                .setContentTitle(this.title)
                .setContentText(this.text)
                .setCategory(this.category)
                .setPriority(this.priority)
                .setContentIntent(this.contentIntent)
                .setOnlyAlertOnce(this.silent);
        // A silent notification alerts only once and has its sound, vibration and default alerts
        // removed.
        if (this.silent) {
            builder.setSound(null).setVibrate(null).setDefaults(0);
        }
        for (Notification.Action action : this.actions) {
            builder.addAction(action);
        }
        Notification built = builder.build();
        // Flags are ORed in after build, so bits set through setFlag survive alongside any the
        // builder set.
        built.flags |= this.notification.flags;
        return built;
    }
}
