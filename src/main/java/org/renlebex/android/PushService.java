/*
 * Receives push messages and new tokens and hands the work to PushHandler's main-thread handler. A
 * message event is posted when the data holds a message and a numeric userId. A MultiTaskRunnable
 * follows for every message and every token, flagged by whether the data has a call key.
 */
package org.renlebex.android;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import kotlin.text.StringsKt;

import unnamed.MessageEvent;
import unnamed.MultiTaskRunnable;
import unnamed.PushHandler;

/**
 * Forwards received push notifications as internal events to other parts
 * of the app.
 */
public final class PushService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Log.d("RenleBexFCM", "push from " + message.getFrom());
        final String msg = message.getData().get("message");
        final String userId = message.getData().get("userId");
        // A userId that is not an integer, such as "abc", gives null and no message event; "42"
        // gives 42.
        final Integer id = userId != null ? StringsKt.toIntOrNull(userId) : (Integer) null;
        if (msg != null && id != null) {
            PushHandler.mainHandler.post(new MessageEvent(id, msg, 3));
        }

        final Handler handler = PushHandler.mainHandler;
        final Context context = this.getApplicationContext();
        // Any value under call, even an empty string, sets the flag.
        final boolean isCall = message.getData().get("call") != null;
        handler.post(new MultiTaskRunnable(context.getApplicationContext(), isCall));
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("RenleBexFCM", "new push token");
        final Handler handler = PushHandler.mainHandler;
        final Context context = this.getApplicationContext();
        // A new token posts the same runnable with the call flag off.
        handler.post(new MultiTaskRunnable(context.getApplicationContext(), false));
    }
}
