package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.zr3;

/**
 * Stand-in for Firebase's FirebaseMessagingService: an intent with action
 * com.google.firebase.MESSAGING_EVENT delivers its extras as a message to {@code c} (onMessageReceived);
 * action com.google.firebase.messaging.NEW_TOKEN with extra "token" goes to {@code d} (onNewToken).
 */
public abstract class FirebaseMessagingService extends Service {
    public void c(zr3 message) {
    }

    public void d(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            c(new zr3(extras != null ? extras : new Bundle()));
        } else if (intent != null && "com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            d(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
