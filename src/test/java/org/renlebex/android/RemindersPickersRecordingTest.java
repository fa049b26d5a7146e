/*
 * Robolectric tests that drive the app's reminder, picker and recording channels through the Dart
 * harness, the way the Dart side would call them. Each test opens an activity with Dart.open(),
 * calls a channel method, and gets a Reply whose answered and value fields show what came back.
 * When the call starts a screen for a result, answer() plays that screen's part, and the reply
 * only lands after the main looper is drained. Alarms, notifications, services, media and
 * subscriptions are all Robolectric shadows, so the tests set up their state first and then read
 * back what the code scheduled, posted or started.
 */
package org.renlebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import java.lang.reflect.Proxy;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.telephony.SubscriptionManager;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Reminders, pickers and screen recording through their channels. */
@RunWith(RobolectricTestRunner.class)
public class RemindersPickersRecordingTest {
    /**
     * Channel names shared by several tests; recording uses its own name inline.
     */
    private static final String REMINDERS = "trustedmutuals/reminders";
    private static final String PICKERS = "trustedmutuals/pickers";
    /**
     * The one application for the test process, which holds the granted permissions and the
     * shadowed system services.
     */
    private static final Application app = RuntimeEnvironment.getApplication();

    /** Answers the activity's last request as the opened screen would. */
    private static Intent answer(Dart dart, int resultCode, Intent data) {
        // getNextStartedActivityForResult removes the most recent request, so with several
        // requests pending each call answers them in the order they were started.
        ShadowActivity activity = shadowOf(dart.activity);
        Intent request = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(request, resultCode, data);
        // The result is only dispatched to the channel's callback once the main looper runs, so
        // the reply is not filled before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // The request is returned so callers can check what was asked for, as the file picker test
        // does with its MIME type.
        return request;
    }

    @Test
    public void recordingStartsWithItsBubbleAndStopsWithThePath() {
        // Notifications and overlay drawing are allowed up front, so starting with a bubble can
        // post the notification and add the bubble window.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        // A front-facing camera is registered at index 0 before the activity opens.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Dart dart = Dart.open();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // The count of window views before recording, so the bubble can be checked as exactly one
        // added view and later removed.
        int shown = windows.getViews().size();
        Dart.Reply started = dart.call("trustedmutuals/recording", "start", Map.of("bubble", true));
        // The camera permission is granted before the first pending request is answered with OK
        // and no data.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        answer(dart, Activity.RESULT_OK, null);

        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMediaProjection.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false
                        : method.getReturnType() == int.class ? 0 : null);
        // attachInterface makes queryLocalInterface hand back the proxy, so the binder can be read
        // back as an IMediaProjection without any IPC.
        Binder binder = new Binder();
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        // The projection binder goes under the extra key the platform uses for a granted capture,
        // and the consent request is answered with it.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        answer(dart, Activity.RESULT_OK, new Intent().putExtras(extras));
        Intent start = shadowOf(app).getNextStartedService();
        // The service the code started is not run by Robolectric, so it is built from the started
        // intent and given create and one start command.
        ServiceController<ScreenRecordService> service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1);
        assertTrue(started.answered);
        assertNull(started.value);
        // The foreground notification id the recording service posts under.
        assertEquals(7411, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(shown + 1, windows.getViews().size());

        // Stop is called before the service is destroyed, and the reply only arrives after the
        // destroy and the looper idle, carrying the path of the .mp4 file.
        Dart.Reply stopped = dart.call("trustedmutuals/recording", "stop", null);
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((String) stopped.value).endsWith(".mp4"));
        assertEquals(shown, windows.getViews().size());

        // A second start whose consent screen is cancelled gets an error message instead of null.
        Dart.Reply refused = dart.call("trustedmutuals/recording", "start", null);
        answer(dart, Activity.RESULT_CANCELED, null);
        assertEquals("Screen recording was not allowed.", refused.value);
    }

    /** The request codes of the scheduled alarms, each checked to be exact. */
    private static Set<Integer> exactCodes(Dart dart) {
        // TreeSet keeps the codes sorted and collapses duplicates, so the size counts distinct
        // alarms.
        Set<Integer> codes = new TreeSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(dart.activity.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // A window length of 0 is how the shadow records an exact alarm, so any inexact alarm
            // fails the test here.
            assertEquals(0, alarm.getWindowLengthMs());
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        return codes;
    }

    @Test
    public void syncSchedulesExactAlarmsAndCancelsStaleOnes() {
        // Exact alarms are allowed, so sync can use them and exactCodes can insist on them.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Dart dart = Dart.open();
        String snoozes = "{\"a\":{\"\":9000}}";
        // Items a and b plus a snooze for a give three distinct request codes.
        dart.call(REMINDERS, "sync", Map.of("items", "[{\"key\":\"a\",\"\":5000},{\"key\":\"b\",\"\":7000}]", "snoozes", snoozes));
        Set<Integer> codes = exactCodes(dart);
        assertEquals(3, codes.size());
        // Syncing again without b must cancel b's alarm and keep a's alarm and a's snooze alarm.
        dart.call(REMINDERS, "sync", Map.of("items", "[{\"key\":\"a\",\"\":5000}]", "snoozes", snoozes));
        // Keeping only the old codes that are still scheduled and comparing that with the new set
        // shows that no new codes appeared, and the size of 2 shows that only b's alarm went.
        codes.retainAll(exactCodes(dart));
        assertEquals(codes, exactCodes(dart));
        assertEquals(2, codes.size());
    }

    @Test
    public void firedReminderIsTappedToDartOrStored() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Dart dart = Dart.open();
        dart.call(REMINDERS, "sync", Map.of("items", "[{\"key\":\"a\",\"\":5000}]", "snoozes", "{}"));
        ShadowAlarmManager alarms = shadowOf(dart.activity.getSystemService(AlarmManager.class));
        // Firing the one scheduled alarm lets the reminder code run and post its notification,
        // which is then looked up by tag and id 1.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("truly-reminder-a", 1);
        // While the Dart side listens, tapping the notification body sends an "open" event
        // straight to it.
        dart.call(REMINDERS, "listen", null);
        tap(dart, reminder.contentIntent);
        assertEquals("open", ((Map) dart.sent(REMINDERS, "event").get(0)).get("event"));
        // After cancel, tapping the first action sends nothing more (one event in total); the
        // event is stored, and the first "events" call returns it while the second returns "[]",
        // so reading clears the store.
        dart.call(REMINDERS, "cancel", null);
        tap(dart, reminder.actions[0].actionIntent);
        assertEquals(1, dart.sent(REMINDERS, "event").size());
        assertTrue(((String) dart.call(REMINDERS, "events", null).value).contains("\"send\""));
        assertEquals("[]", dart.call(REMINDERS, "events", null).value);
    }

    private static void tap(Dart dart, PendingIntent tap) throws Exception {
        // Sending the PendingIntent only records the activity start, so the started intent is
        // handed to the running activity as a new intent and the looper is drained to handle it.
        tap.send();
        dart.controller.newIntent(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tone that the media player can open, titled by its name. */
    private static Uri tone(String name) {
        // The content URI is made up, so it is registered with ShadowMediaPlayer to make it
        // openable; the picker tests expect its title to equal the name.
        Uri tone = Uri.parse("content://tones/" + name);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo());
        return tone;
    }

    @Test
    public void alarmSoundPickerAnswersTheToneSilenceOrNull() {
        Dart dart = Dart.open();
        Uri tone = tone("bell");
        Dart.Reply picked = dart.call(PICKERS, "alarmSound", null);
        // A picked tone is answered as a map of its URI string and title.
        answer(dart, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(Map.of("uri", tone.toString(), "title", "bell"), picked.value);
        // With a current uri of "silent" and no picked URI in the result, the reply still carries
        // "silent" as its uri.
        Dart.Reply none = dart.call(PICKERS, "alarmSound", Map.of("uri", "silent"));
        answer(dart, Activity.RESULT_OK, new Intent());
        assertEquals("silent", ((Map) none.value).get("uri"));
        Dart.Reply cancelled = dart.call(PICKERS, "alarmSound", null);
        // Cancelling still answers the call, with null as the value.
        answer(dart, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.answered);
        assertNull(cancelled.value);
    }

    @Test
    public void ringtonePickerAnswersTheToneOrNull() {
        Dart dart = Dart.open();
        Uri tone = tone("chime");
        Dart.Reply picked = dart.call(PICKERS, "ringtone", null);
        answer(dart, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(Map.of("uri", tone.toString(), "title", "chime"), picked.value);
        Dart.Reply cancelled = dart.call(PICKERS, "ringtone", null);
        answer(dart, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.answered);
        assertNull(cancelled.value);
    }

    @Test
    public void filePickerCopiesThePickedDocument() throws Exception {
        Dart dart = Dart.open();
        Uri document = Uri.parse("content://docs/1");
        // The resolver returns these five bytes for the document URI, and the test compares the
        // copy against them.
        shadowOf(app.getContentResolver()).registerInputStream(document, new ByteArrayInputStream("hello".getBytes()));
        Dart.Reply picked = dart.call(PICKERS, "file", Map.of("mimeType", "text/plain"));
        // The picker request carries the requested MIME type, and the reply is a local file path
        // whose contents must equal the document's bytes.
        assertEquals("text/plain", answer(dart, Activity.RESULT_OK, new Intent().setData(document)).getType());
        assertEquals("hello", new String(Files.readAllBytes(Paths.get((String) picked.value))));
        Dart.Reply cancelled = dart.call(PICKERS, "file", null);
        answer(dart, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.answered);
        assertNull(cancelled.value);
    }

    @Test
    public void ownNumbersAreListedOnceOrEmptyWhenRefused() {
        ShadowSubscriptionManager subscriptions = shadowOf(app.getSystemService(SubscriptionManager.class));
        // Three subscriptions where 1 and 3 share a number, so a correct listing has two entries
        // in first-seen order.
        subscriptions.setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).buildSubscriptionInfo(), SubscriptionInfoBuilder.newBuilder().setId(3).buildSubscriptionInfo());
        subscriptions.setPhoneNumber(1, "+15550001");
        subscriptions.setPhoneNumber(2, "+15550002");
        subscriptions.setPhoneNumber(3, "+15550001");
        Dart dart = Dart.open();
        Dart.Reply refused = dart.call(PICKERS, "phoneNumbers", null);
        // Without READ_PHONE_NUMBERS the permission request is answered but nothing is granted, so
        // the reply is an empty list, not null.
        answer(dart, Activity.RESULT_OK, null);
        assertEquals(List.of(), refused.value);
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_NUMBERS");
        // Once the permission is granted, the numbers come back directly with no screen to answer,
        // and the repeat from subscription 3 is dropped.
        assertEquals(List.of("+15550001", "+15550002"), dart.call(PICKERS, "phoneNumbers", null).value);
    }
}
