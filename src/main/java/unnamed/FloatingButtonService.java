/*
 * Runs as a foreground service and, when the app may draw overlays, adds a floating chat-icon
 * button at the right edge, vertically centred, over other apps; a tap brings MainActivity
 * forward. onCreate first promotes the service with a minimum-importance notice from
 * foregroundNotice, then adds the view to the WindowManager and keeps it in button. onDestroy
 * removes that same view. If overlay permission is missing, the service still runs in the
 * foreground but shows no button, and button stays null.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageButton;

import org.renlebex.android.MainActivity;

/** Foreground service that shows a floating button over other apps; tapping it opens the app. */
public class FloatingButtonService extends Service {
    private ImageButton button;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground runs before the permission check, so the service is in the foreground
        // even when the overlay step returns early; 7302 is the notification id.
        startForeground(7302, foregroundNotice(this, "floating", "Floating button"));
        if (!Settings.canDrawOverlays(this)) {
            return;
        }
        ImageButton view = new ImageButton(this);
        view.setImageResource(android.R.drawable.sym_action_chat);
        // NEW_TASK is required because the activity is started from a service context; SINGLE_TOP
        // reuses the activity if it is already on top instead of stacking another.
        view.setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        getSystemService(WindowManager.class).addView(view, params);
        this.button = view;
    }

    @Override
    public void onDestroy() {
        // button is null when the overlay was never added, so this check keeps removeView from
        // being called on a view the window manager does not hold.
        if (this.button != null) {
            getSystemService(WindowManager.class).removeView(this.button);
            this.button = null;
        }
        super.onDestroy();
    }

    /** The quiet ongoing notification a foreground service must show, on its own channel. */
    static Notification foregroundNotice(Context context, String channelId, String title) {
        // Channels exist only from API 26; on older releases the channel id is passed to the
        // builder, but no channel is created.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_MIN);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.notification.icon = android.R.drawable.sym_action_chat;
        builder.title = title;
        // -2 is the minimum priority, which gives pre-26 devices the same quiet level as the
        // IMPORTANCE_MIN channel.
        builder.priority = -2;
        builder.silent = true;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        return builder.build();
    }
}
