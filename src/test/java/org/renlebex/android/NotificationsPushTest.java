/*
 * Checks the minimized notification, notification rules, network, AI, verifier, push and
 * background-sync channels through `Dart`, using Robolectric shadows for services, connectivity
 * and the clock. Push intents go straight into a created `PushService` via `push`, which then
 * idles the main looper so that queued work runs. `PushHandler` keeps static state between pushes,
 * which governs sync wakes and a headless engine. `freshProcess` resets that state before each
 * test, so wake throttling and engine tracking start from zero.
 */
package org.renlebex.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.NotificationRules;
import unnamed.NotificationWatcherService;
import unnamed.PushHandler;

/** Minimized notification, notification rules, network, AI, verifier, push and background sync. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsPushTest {
    static final String SYNC = "trustedmutuals/background_sync";
    static final String NOTIFS = "trustedmutuals/notifications";

    /** Each test is a fresh process: no engine has been seen and no wake has run. */
    @Before
    public void freshProcess() {
        // These fields are static and outlive a single test in the same JVM. Resetting them keeps
        // one test's messenger, last wake time or pending messages from changing another's wake
        // counts.
        PushHandler.cleanup();
        PushHandler.messenger = null;
        PushHandler.lastRun = 0;
        PushHandler.pending.clear();
    }

    @Test
    public void minimizedNotificationNeedsPermissionAndHides() {
        Dart dart = Dart.open();
        Map args = Collections.singletonMap("title", "Alice");
        // Without `POST_NOTIFICATIONS`, `show` answers false. Once granted, it posts notification
        // 7301 with the given title, and `hide` removes it.
        assertEquals(false, dart.call("trustedmutuals/minimized", "show", args).value);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        assertEquals(true, dart.call("trustedmutuals/minimized", "show", args).value);
        NotificationManager manager = dart.activity.getSystemService(NotificationManager.class);
        assertEquals("Alice", shadowOf(manager).getNotification(7301).extras.getString(Notification.EXTRA_TITLE));
        dart.call("trustedmutuals/minimized", "hide", null);
        assertNull(shadowOf(manager).getNotification(7301));
    }

    @Test
    public void rulesHoldMatchingNotificationsUntilUndoneAlsoInANewProcess() {
        Dart dart = Dart.open();
        assertEquals(false, dart.call(NOTIFS, "hasAccess", null).value);
        // Access is read from the secure `enabled_notification_listeners` setting. Listing the
        // watcher's flattened component there turns `hasAccess` true.
        Settings.Secure.putString(dart.activity.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(dart.activity, NotificationWatcherService.class).flattenToString());
        assertEquals(true, dart.call(NOTIFS, "hasAccess", null).value);
        // One rule holds notifications from `com.chat` by a given sender, and another mutes any
        // whose text has the keyword `sale`. The sender is given in lower case while the posted
        // title is capitalised, yet the test expects a match.
        dart.call(NOTIFS, "setRules", Collections.singletonMap("rules", "[{\"action\":\"hold\",\"match\":{\"packages\":[\"com.chat\"],"
                + "\"senders\":[\"bob\"]}},{\"action\":\"mute\",\"match\":{\"keywords\":[\"sale\"]}}]"));
        NotificationWatcherService watcher = Robolectric.buildService(NotificationWatcherService.class).create().get();
        // The held notification must be removed from the active list, leaving only the one from
        // the other sender.
        String held = post(watcher, "com.chat", 1, "Bob", "hi");
        String kept = post(watcher, "com.chat", 2, "Ann", "hi");
        assertEquals(Arrays.asList(kept), keys(watcher));
        List recent = (List) dart.call(NOTIFS, "recent", null).value;
        // The hold is expected to be the second-to-last record in `recent`, tagged with its key
        // and the action `hold`.
        Map record = (Map) recent.get(recent.size() - 2);
        assertEquals(held, record.get("key"));
        assertEquals("hold", record.get("action"));
        dart.call(NOTIFS, "undo", Collections.singletonMap("key", held));
        NotificationManager manager = dart.activity.getSystemService(NotificationManager.class);
        // Undoing the hold must repost it under the id just before `NotificationRules.nextId`,
        // with its original title.
        assertEquals("Bob", shadowOf(manager).getNotification(NotificationRules.nextId - 1).extras.getString(Notification.EXTRA_TITLE));

        // Emptying the in-memory rules and creating a new watcher stands for a new process. The
        // keyword rule must still mute `Big SALE` without `setRules` being called again.
        NotificationRules.rules = new ArrayList();
        watcher = Robolectric.buildService(NotificationWatcherService.class).create().get();
        post(watcher, "com.shop", 3, "Shop", "Big SALE");
        assertTrue(keys(watcher).isEmpty());
    }

    static String post(NotificationWatcherService watcher, String app, int id, String title, String text) {
        Notification notification = new Notification.Builder(watcher, "c").setContentTitle(title).setContentText(text).build();
        // The notification is added to the shadow's active list first, then fed to
        // `onNotificationPosted` as the matching `StatusBarNotification`, so that the rules act on
        // the real active entry.
        String key = shadowOf(watcher).addActiveNotification(app, id, notification);
        for (StatusBarNotification sbn : watcher.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                watcher.onNotificationPosted(sbn);
            }
        }
        return key;
    }

    static List<String> keys(NotificationWatcherService watcher) {
        List<String> keys = new ArrayList<>();
        for (StatusBarNotification sbn : watcher.getActiveNotifications()) {
            keys.add(sbn.getKey());
        }
        return keys;
    }

    @Test
    public void networkAddressesAndChanges() {
        Dart dart = Dart.open();
        ConnectivityManager manager = dart.activity.getSystemService(ConnectivityManager.class);
        // Clearing the shadow's default networks leaves only the two added here.
        shadowOf(manager).clearAllNetworks();
        Network wifi = network(manager, 1, NetworkCapabilities.TRANSPORT_WIFI, "wlan0", "192.168.1.5/24");
        // The cellular network also carries `fe80::1/64`, but only two addresses are expected, so
        // that one must not be reported. Each reported entry gives address, prefix length,
        // transport type and interface name.
        network(manager, 2, NetworkCapabilities.TRANSPORT_CELLULAR, "rmnet0", "10.2.3.4/8", "fe80::1/64");
        List addresses = (List) dart.call("trustedmutuals/network", "addresses", null).value;
        assertEquals(2, addresses.size());
        assertTrue(addresses.contains(Map.of("address", "192.168.1.5", "prefix", 24, "type", "wifi", "interface", "wlan0")));
        assertTrue(addresses.contains(Map.of("address", "10.2.3.4", "prefix", 8, "type", "cellular", "interface", "rmnet0")));
        dart.call("trustedmutuals/network", "watch", null);
        // Calling `onLost` on every callback that `watch` registered must, after the main looper
        // runs, send exactly one `changed` event.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(wifi);
        }
        shadowOf(getMainLooper()).idle();
        assertEquals(1, dart.sent("trustedmutuals/network", "changed").size());
    }

    static Network network(ConnectivityManager manager, int id, int transport, String name, String... addresses) {
        // Builds a network with the given id, interface name, link addresses and a single
        // transport type, and registers all three with the shadow connectivity manager.
        Network network = ShadowNetwork.newInstance(id);
        LinkProperties properties = new LinkProperties();
        properties.setInterfaceName(name);
        for (String address : addresses) {
            properties.addLinkAddress(new LinkAddress(address));
        }
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(manager).addNetwork(network, null);
        shadowOf(manager).setLinkProperties(network, properties);
        shadowOf(manager).setNetworkCapabilities(network, capabilities);
        return network;
    }

    @Test
    public void aiAnswersLikeAPhoneWithoutAModel() {
        Dart dart = Dart.open();
        assertEquals("unavailable", dart.call("trustedmutuals/ai", "status", null).value);
        assertEquals(false, dart.call("trustedmutuals/ai", "download", null).value);
        // With no model, `generate` fails with code `failed`. A `maxTokens` of 0 gets its own
        // error even though the model is absent, so that check comes first.
        assertEquals("failed: On-device model unavailable", aiError(dart, Map.of("prompt", "hi")));
        assertEquals("failed: maxOutputTokens must be positive", aiError(dart, Map.of("prompt", "hi", "maxTokens", 0)));
    }

    static String aiError(Dart dart, Map args) {
        Dart.Reply reply = dart.call("trustedmutuals/ai", "generate", args);
        return reply.errorCode + ": " + reply.errorMessage;
    }

    @Test
    public void verifierAnswersLikeAPhoneWithoutTheService() {
        Dart dart = Dart.open();
        Map args = Collections.singletonMap("testToken", "t");
        // Without the service, `supported` answers false and `verify` is answered with null.
        assertEquals(false, dart.call("trustedmutuals/verifier", "supported", args).value);
        Dart.Reply verify = dart.call("trustedmutuals/verifier", "verify", args);
        assertTrue(verify.answered);
        assertNull(verify.value);
    }

    @Test
    public void pushMessageIsSentAndWakesSyncOncePerTenSecondsUnlessACall() {
        Dart dart = Dart.open();
        // A user id of `5` arrives as the integer 5 in the message sent to Dart, and the push
        // triggers one sync wake.
        push(message("5"));
        assertEquals(Arrays.asList(Map.of("userId", 5, "message", "hi")), dart.sent("trustedmutuals/push", "message"));
        assertEquals(1, dart.sent(SYNC, "wake").size());
        // A user id that is not a number sends no message and no new wake.
        push(message("five"));
        assertEquals(1, dart.sent("trustedmutuals/push", "message").size());
        assertEquals(1, dart.sent(SYNC, "wake").size());
        // A push marked as a call wakes sync even within the ten seconds.
        push(message("5").putExtra("call", "1"));
        assertEquals(2, dart.sent(SYNC, "wake").size());
        // After the clock moves on 10 seconds, an ordinary push wakes sync again, bringing the
        // count to 3.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        push(message("5"));
        assertEquals(3, dart.sent(SYNC, "wake").size());
    }

    @Test
    public void newPushTokenWakesSync() {
        Dart dart = Dart.open();
        // A new-token intent alone is enough to wake sync once.
        push(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t"));
        assertEquals(1, dart.sent(SYNC, "wake").size());
    }

    @Test
    public void withoutTheUiAPushRunsTheHeadlessSyncUntilFinishOrTimeout() {
        // With no activity open, a push must start an engine at the `backgroundSyncMain`
        // entrypoint, and its first sent message carries the parsed push data. A `finish` call on
        // the sync channel must clear `PushHandler.flutterEngine`.
        push(message("5"));
        DartMessenger headless = (DartMessenger) PushHandler.flutterEngine.executor.messenger;
        assertEquals("backgroundSyncMain", PushHandler.flutterEngine.executor.entrypoint.functionName);
        assertEquals(Map.of("userId", 5, "message", "hi"), headless.sent.get(0)[2]);
        headless.handle(SYNC, "finish", null, new Dart.Reply());
        assertNull(PushHandler.flutterEngine);

        Dart dart = Dart.open();
        // Once the UI has been destroyed, a call push must start a headless engine instead of
        // waking the UI. Idling the main looper for 5 minutes with no `finish` must clear the
        // engine.
        dart.controller.pause().stop().destroy();
        push(message("5").putExtra("call", "1"));
        assertNotNull(PushHandler.flutterEngine);
        assertTrue(dart.sent(SYNC, "wake").isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertNull(PushHandler.flutterEngine);
    }

    static Intent message(String userId) {
        // Builds a push with the receive action, the given user id as a string extra, and the
        // fixed text `hi`.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("userId", userId).putExtra("message", "hi");
    }

    static void push(Intent intent) {
        // A new `PushService` is created per push and handed the intent directly; the looper is
        // then idled so that posted sends and wakes happen before the assertions.
        Robolectric.buildService(PushService.class, intent).create().get().handleIntent(intent);
        shadowOf(getMainLooper()).idle();
    }
}
