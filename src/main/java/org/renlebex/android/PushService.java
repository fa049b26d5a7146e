package org.renlebex.android;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.MessageEvent;
import unnamed.MultiTaskRunnable;
import unnamed.PushHandler;
import unnamed.StringUtils;
import unnamed.zr3;

/**
 * Forwards received push notifications as internal events to other parts
 * of the app.
 */
public final class PushService extends FirebaseMessagingService {

    @Override
    public final void c(zr3 message) {
        Log.d("RenleBexFCM", "push from " + message.a.getString("from"));
        final String msg = (String) message.h().get("message");
        final String userId = (String) message.h().get("userId");
        // A userId that is not an integer yields null, and no message event is posted.
        final Integer id = userId != null ? StringUtils.toIntOrNull(userId) : (Integer) null;
        if (msg != null && id != null) {
            PushHandler.mainHandler.post(new MessageEvent(id, msg, 3));
        }

        final Handler handler = PushHandler.mainHandler;
        final Context context = this.getApplicationContext();
        final boolean isCall = message.h().get("call") != null;
        // Posted for every message, whether or not the message event was posted. isCall depends
        // only on whether the "call" key is present, not on its value.
        handler.post(new MultiTaskRunnable(context.getApplicationContext(), isCall));
    }

    @Override
    public final void d(String token) {
        // Only the fact is logged, never the token itself.
        Log.d("RenleBexFCM", "new push token");
        final Handler handler = PushHandler.mainHandler;
        final Context context = this.getApplicationContext();
        handler.post(new MultiTaskRunnable(context.getApplicationContext(), false));
    }
}
