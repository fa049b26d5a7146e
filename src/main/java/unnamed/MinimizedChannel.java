/*
 * create makes a low-importance channel with id "minimized", and configure then turns off its
 * badge, sound and vibration.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The quiet "minimized" notification channel (API 26+). */
public final class MinimizedChannel {
    private MinimizedChannel() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel("minimized", "Minimized", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configure(NotificationChannel channel) {
        channel.setShowBadge(false);
        // A null sound and null attributes leave the channel with no sound.
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
