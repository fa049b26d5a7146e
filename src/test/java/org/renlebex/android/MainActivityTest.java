/*
 * Opens `MainActivity` through `Dart.open`, optionally with a given intent, and checks how that
 * activity wires its channels and handles launch and new intents. The tests cover which channels
 * get handlers and a one-time launch action. They also cover lock-screen flags while in a call,
 * answering a registered live call from an intent, home-button presses and cancelling the
 * minimized notification on destroy. `ActiveCalls` is static and shared, so the answer test
 * registers its call and always unregisters it.
 */
package org.renlebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.telecom.Call;
import android.telecom.InCallAdapter;

import com.android.internal.telecom.IInCallAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import unnamed.ActiveCalls;

/** The app's start: the engine, its channels, and the intents MainActivity opens with. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensFromTheLauncherWithEveryChannelRegistered() {
        Dart dart = Dart.open();
        assertFalse(dart.activity.isFinishing());
        // Each name is checked under the `trustedmutuals/` prefix, and the name is passed as the
        // assertion message so that a failure shows which channel is missing.
        for (String name : new String[]{"calls", "launcher", "media", "media_save", "minimized", "network", "notifications", "ai",
                "verifier", "recording", "pickers", "contacts", "sms", "conversations", "reminders", "push", "background_sync"}) {
            assertTrue(name, dart.messenger.handlers.containsKey("trustedmutuals/" + name));
        }
    }

    @Test
    public void launchActionIsAnsweredOnceAndNewIntentActionsAreSent() {
        // The `trulyCallId` extra on the opening intent must be handed to Dart as `callId` on the
        // first `launchAction` call.
        Dart dart = Dart.open(new Intent(Intent.ACTION_MAIN).putExtra("trulyCallId", "call-7"));
        Map action = (Map) dart.call("trustedmutuals/calls", "launchAction", null).value;
        assertEquals("call-7", action.get("callId"));
        // A second call must still be answered, but with null: the launch action is given out
        // once.
        Dart.Reply again = dart.call("trustedmutuals/calls", "launchAction", null);
        assertTrue(again.answered);
        assertNull(again.value);

        // A plain MAIN intent must send no `action` event. A DIAL intent with `tel:555` must send
        // one carrying the number `555`.
        dart.controller.newIntent(new Intent(Intent.ACTION_MAIN));
        assertTrue(dart.sent("trustedmutuals/calls", "action").isEmpty());
        dart.controller.newIntent(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:555")));
        assertEquals("555", ((Map) dart.sent("trustedmutuals/calls", "action").get(0)).get("number"));
    }

    @Test
    public void inCallShowsOverTheLockScreenUntilDone() {
        Dart dart = Dart.open(new Intent(Intent.ACTION_MAIN).putExtra("inCall", true));
        // An opening intent with `inCall` set must make the activity show over the lock screen and
        // turn the screen on. `inCallDone` must clear both flags.
        assertTrue(shadowOf(dart.activity).getShowWhenLocked());
        assertTrue(shadowOf(dart.activity).getTurnScreenOn());
        dart.call("trustedmutuals/calls", "inCallDone", null);
        assertFalse(shadowOf(dart.activity).getShowWhenLocked());
        assertFalse(shadowOf(dart.activity).getTurnScreenOn());
    }

    @Test
    public void answerActionAnswersThatLiveCall() {
        List<Object[]> answered = new ArrayList<>();
        // A proxy stands in for the telecom binder interface. It records the arguments of every
        // `answerCall` and returns null from every method, so `Call.answer` can run without a real
        // telecom service.
        IInCallAdapter telecom = (IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IInCallAdapter.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("answerCall")) {
                        answered.add(args);
                    }
                    return null;
                });
        Call call = Shadow.newInstanceOf(Call.class);
        shadowOf(call).setInCallAdapter(new InCallAdapter(telecom));
        // Registering returns the id the app uses for this call. An answer intent with an unknown
        // id must do nothing; the same intent with the returned id must answer exactly once.
        String id = ActiveCalls.register(call);
        try {
            Dart.open(new Intent("org.renlebex.android.TRULY_CALL_ANSWER").putExtra("trulyCallId", "gone"));
            assertTrue(answered.isEmpty());
            Dart.open(new Intent("org.renlebex.android.TRULY_CALL_ANSWER").putExtra("trulyCallId", id));
            assertEquals(1, answered.size());
        } finally {
            // The registry is static, so the call is removed even when an assertion fails and does
            // not leak into other tests.
            ActiveCalls.unregister(call);
        }
    }

    @Test
    public void homeButtonIsSentOnTheLauncherChannel() {
        Dart dart = Dart.open();
        // A new intent in the launcher category must not be reported; only one in the home
        // category sends a single `home` event.
        dart.controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(dart.sent("trustedmutuals/launcher", "home").isEmpty());
        dart.controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        assertEquals(1, dart.sent("trustedmutuals/launcher", "home").size());
    }

    @Test
    public void leavingCancelsTheMinimizedNotification() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Dart dart = Dart.open();
        assertEquals(true, dart.call("trustedmutuals/minimized", "show", Collections.singletonMap("title", "Alice")).value);
        NotificationManager manager = dart.activity.getSystemService(NotificationManager.class);
        // Notification id 7301 is the one that `show` posts. Taking the activity through pause,
        // stop and destroy must cancel it.
        assertNotNull(shadowOf(manager).getNotification(7301));
        dart.controller.pause().stop().destroy();
        assertNull(shadowOf(manager).getNotification(7301));
    }
}
