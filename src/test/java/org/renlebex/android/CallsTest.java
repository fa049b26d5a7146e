/*
 * Drives the calls method channel from the Dart side through Dart.open and checks the replies and
 * the Android state the app changed. answer settles a pending permission dialog by handing a
 * result back to the activity, call builds shadow calls whose adapter logs each method it gets,
 * and Log serves the call_log authority from an in-memory table. Several replies arrive only after
 * a later result is delivered, so the order of call, answer and assertion matters.
 */
package org.renlebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.TelecomManager;

import com.android.internal.telecom.IInCallAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import unnamed.CallService;
import unnamed.EventChannelHelper;

/** The calls channel: roles, live calls, history, dialling, phone state. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /**
     * NAMES is the extra under which a permission request lists its permissions; answer reads it
     * from the request and writes it back into the result.
     */
    static final String CALLS = "trustedmutuals/calls";
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @Test
    public void roleRequestsAnswerFromTheRoleScreen() {
        Dart dart = Dart.open();
        // Before any role request the app is not the default dialer.
        assertEquals(false, dart.call(CALLS, "isDefault", null).value);
        // The reply stays open until the result with request code 7310 arrives; the shadow default
        // dialer is set to this package first, so the reply is true.
        Dart.Reply dialer = dart.call(CALLS, "requestDefault", null);
        ShadowActivity.IntentForResult asked = shadowOf(dart.activity).getNextStartedActivityForResult();
        assertEquals(7310, asked.requestCode);
        shadowOf(dart.activity.getSystemService(TelecomManager.class)).setDefaultDialerPackage(dart.activity.getPackageName());
        shadowOf(dart.activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(true, dialer.value);
        // A cancelled result for the SMS role request gives false.
        Dart.Reply sms = dart.call(CALLS, "requestDefaultSms", null);
        shadowOf(dart.activity).receiveResult(shadowOf(dart.activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(false, sms.value);
    }

    @Test
    public void liveCallsAreListedAndReachTheirTelecomAdapter() {
        List<String> told = new ArrayList<>();
        // Separate prefixes show which call received which command.
        Call ringing = call(told, "ringing:", Call.STATE_RINGING), active = call(told, "active:", Call.STATE_ACTIVE);
        // The calls are removed in the finally block, even when an assertion fails.
        CallService service = Robolectric.setupService(CallService.class);
        service.onCallAdded(ringing);
        service.onCallAdded(active);
        try {
            Dart dart = Dart.open();
            List<Map> calls = (List<Map>) ((Map) dart.call(CALLS, "calls", null).value).get("calls");
            assertEquals(Arrays.asList("ringing", "active"), Arrays.asList(calls.get(0).get("state"), calls.get(1).get("state")));
            // Ids are sent under the empty-string key.
            dart.call(CALLS, "answer", Collections.singletonMap("", calls.get(0).get("id")));
            dart.call(CALLS, "hangUp", Collections.singletonMap("", calls.get(1).get("id")));
            // An unknown id reaches no adapter, so told holds only the two expected commands.
            dart.call(CALLS, "hangUp", Collections.singletonMap("", "gone"));
            assertEquals(Arrays.asList("ringing:answerCall", "active:disconnectCall"), told);
        } finally {
            service.onCallRemoved(ringing);
            service.onCallRemoved(active);
        }
    }

    @Test
    public void callHistoryWaitsForItsPermissionAndAnswersEveryCaller() throws InterruptedException {
        // Serves Log's four rows to the app's call history queries.
        Robolectric.setupContentProvider(Log.class, "call_log");
        Dart dart = Dart.open();
        Dart.Reply log = dart.call(CALLS, "callLog", Collections.singletonMap("limit", 2));
        Dart.Reply totals = dart.call(CALLS, "callTotals", Collections.singletonMap("since", 2000L));
        // Without READ_CALL_LOG the totals request is held rather than answered.
        assertFalse(totals.answered);
        // One grant releases both held requests; their replies come from a worker through the main
        // thread, hence await.
        answer(dart, "android.permission.READ_CALL_LOG", true);
        List<Map> calls = (List<Map>) log.await().value;
        totals.await();
        // With limit 2 the two newest rows come back, newest first.
        assertEquals(Arrays.asList(4000L, 3000L), Arrays.asList(calls.get(0).get("date"), calls.get(1).get("date")));
        // Since 2000 keeps dates 2000, 3000 and 4000 with types 2, 3 and 1, so one each of
        // outgoing, missed and incoming, and 20 + 0 + 30 = 50 seconds; the bound is inclusive.
        assertEquals("{incoming=1, missed=1, outgoing=1, total=3, seconds=50}", totals.value.toString());
    }

    @Test
    public void placeCallNeedsANumberAndTheDialPermission() {
        Dart dart = Dart.open();
        // A number of only spaces gives failed.
        assertEquals("failed", dart.call(CALLS, "placeCall", Collections.singletonMap("number", " ")).value);
        Dart.Reply denied = dart.call(CALLS, "placeCall", Collections.singletonMap("number", "555"));
        List<Object> told = new ArrayList<>();
        // A second waiter on the dial permissions; one denial answers it with false and placeCall
        // with denied.
        dart.activity.callsHelper.withPermissions(EventChannelHelper.dialPermissions, told::add);
        answer(dart, "android.permission.CALL_PHONE", false);
        assertEquals("denied", denied.value);
        assertEquals(Collections.singletonList(false), told);
        // With CALL_PHONE granted up front, placeCall answers placed and the number is dialled as
        // a tel: URI.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        assertEquals("placed", dart.call(CALLS, "placeCall", Collections.singletonMap("number", "555")).value);
        assertEquals("tel:555", shadowOf(dart.activity.getSystemService(TelecomManager.class)).getLastOutgoingCall().address.toString());
    }

    @Test
    public void phoneStateRingerBatteryBluetoothAndSettings() {
        Dart dart = Dart.open();
        assertEquals(true, dart.call(CALLS, "silenceRinger", null).value);
        assertTrue(dart.activity.getSystemService(AudioManager.class).isStreamMute(AudioManager.STREAM_RING));
        // The capacity set on the shadow, 42, is what batteryLevel reports.
        shadowOf(dart.activity.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        assertEquals(42, dart.call(CALLS, "batteryLevel", null).value);
        Dart.Reply bluetooth = dart.call(CALLS, "askBluetooth", null);
        // Denying BLUETOOTH_CONNECT gives false.
        answer(dart, "android.permission.BLUETOOTH_CONNECT", false);
        assertEquals(false, bluetooth.value);
        // openCallSettings replies true and starts the call settings screen.
        assertEquals(true, dart.call(CALLS, "openCallSettings", null).value);
        assertEquals(TelecomManager.ACTION_SHOW_CALL_SETTINGS, shadowOf(dart.activity).getNextStartedActivity().getAction());
    }

    /** Answers the 7312 permission dialog for the one permission it must be asking, as Android does. */
    static void answer(Dart dart, String permission, boolean grant) {
        ShadowActivity.IntentForResult asked = shadowOf(dart.activity).getNextStartedActivityForResult();
        assertEquals(7312, asked.requestCode);
        assertEquals(permission, asked.intent.getStringArrayExtra(NAMES)[0]);
        if (grant) {
            // The grant is recorded before delivery, so a permission check made while the activity
            // handles the result already sees it.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // Result values 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        shadowOf(dart.activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(NAMES, new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? 0 : -1}));
    }

    /**
     * Every method reaching the proxied IInCallAdapter appends name plus the method name, such as
     * ringing:answerCall, to told and returns null.
     */
    static Call call(List<String> told, String name, int state) {
        Call call = Shadow.newInstanceOf(Call.class);
        shadowOf(call).setState(state);
        shadowOf(call).setInCallAdapter(new InCallAdapter((IInCallAdapter) Proxy.newProxyInstance(CallsTest.class.getClassLoader(),
                new Class[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    told.add(name + method.getName());
                    return null;
                })));
        return call;
    }

    /** The call log: four calls (incoming, outgoing, missed, incoming) at dates 1000-4000. */
    public static class Log extends ContentProvider {
        /**
         * Each provider instance gets its own in-memory database.
         */
        SQLiteDatabase db = SQLiteDatabase.create(null);

        public boolean onCreate() {
            this.db.execSQL("create table calls (_id integer primary key, number text, name text, type int, date int, duration int)");
            int[] types = {1, 2, 3, 1}, seconds = {10, 20, 0, 30};
            for (int i = 0; i < 4; i++) {
                // Row i gets id i, number 55 then i, type types[i], date 1000 × (i + 1) and
                // duration seconds[i]; row 2 is 552, type 3, date 3000, 0 seconds.
                this.db.execSQL("insert into calls values (?, ?, null, ?, ?, ?)", new Object[]{i, "55" + i, types[i], 1000 * (i + 1), seconds[i]});
            }
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri is ignored; projection, selection, arguments and order go straight to the
            // calls table.
            return this.db.query("calls", projection, selection, args, null, null, order);
        }

        /**
         * Only queries are served; the other provider methods change nothing.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
