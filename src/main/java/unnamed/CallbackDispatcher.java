package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.renlebex.android.MainActivity;

/**
 * Kinded channel handler. Kind 2 serves trustedmutuals/push, also on the headless engine (no
 * activity needed): "notify" {id, title, body} shows a message notification that opens the app.
 */
public final class CallbackDispatcher implements CallHandler {
    public final int kind;
    public final Context context;
    public final Object owner;

    public CallbackDispatcher(int kind, Context context, Object owner) {
        this.kind = kind;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(CallArgs call, MethodResult result) {
        if (this.kind == 2 && "notify".equals(call.method)) {
            NotificationManager manager = this.context.getSystemService(NotificationManager.class);
            Number id = call.argument("id");
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_HIGH));
                builder = new Notification.Builder(this.context, "messages");
            } else {
                builder = new Notification.Builder(this.context);
            }
            Intent open = new Intent(this.context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle((String) call.argument("title"))
                    .setContentText((String) call.argument("body"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this.context, 0, open, PendingIntent.FLAG_IMMUTABLE));
            manager.notify(id != null ? id.intValue() : 1, builder.build());
            result.success(null);
            return;
        }
        result.notImplemented();
    }
}
