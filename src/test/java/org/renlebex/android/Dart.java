package org.renlebex.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.ChannelReply;

/** Opens MainActivity as its user would and plays Dart through the engine stand-in's messenger. */
final class Dart {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final DartMessenger messenger;

    private Dart(Intent intent) {
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        this.activity = this.controller.get();
        this.messenger = (DartMessenger) this.activity.engine.executor.messenger;
    }

    static Dart open(Intent intent) {
        return new Dart(intent);
    }

    static Dart open() {
        return new Dart(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Calls a method on a channel, as Dart would, and waits for the main thread to settle. */
    Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        this.messenger.handle(channel, method, arguments, reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** The arguments of each call the app sent to Dart with this channel and method. */
    List<Object> sent(String channel, String method) {
        List<Object> found = new ArrayList<>();
        for (Object[] message : this.messenger.sent) {
            if (channel.equals(message[0]) && method.equals(message[1])) {
                found.add(message[2]);
            }
        }
        return found;
    }

    /** Dart's side of one reply. */
    static final class Reply implements ChannelReply {
        boolean answered;
        Object value;
        String errorCode;
        String errorMessage;

        /** Waits for a reply that a worker thread hands to the main thread. */
        Reply await() throws InterruptedException {
            for (int i = 0; i < 500 && !this.answered; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }

        public void success(Object result) {
            this.answered = true;
            this.value = result;
        }

        public void error(String code, String message, Object details) {
            this.answered = true;
            this.errorCode = code;
            this.errorMessage = message;
        }

        public void notImplemented() {
            this.answered = true;
            this.errorCode = "notImplemented";
        }
    }
}
