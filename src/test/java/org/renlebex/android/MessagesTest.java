/*
 * Exercises the SMS, conversations and contacts channels against `Store`, a SQLite-backed
 * `ContentProvider` that each test registers under the authorities it needs, such as `sms`, `mms`,
 * `mms-sms` or the contacts authority. `put` and `column` read and write those stores through the
 * application's content resolver, independent of the code under test. The tests cover reading an
 * SMS/MMS thread, writing an outgoing MMS and moving it once the sent broadcast arrives, and
 * replying through another app's notification action. They also cover sharing files to that app
 * and copying one account's contacts into another.
 */
package org.renlebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.SmsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import unnamed.NotificationWatcherService;
import unnamed.ShareHelper;

/** SMS thread, MMS send, replies, shares and contact copy through their channels. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Channel names for the SMS handler and the conversations handler.
     */
    static final String SMS = "trustedmutuals/sms", CHATS = "trustedmutuals/conversations";

    /** A system store (SMS, MMS, contacts): the last path part names the table, or a row of the authority's. */
    public static class Store extends ContentProvider {
        /**
         * In-memory database, so each registered provider instance starts with empty tables.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        public boolean onCreate() {
            // The data table gets `raw_contact_id`, `mimetype` and `data1` through `data15`; the
            // loop runs i from 1 to 15.
            String data = "raw_contact_id mimetype";
            for (int i = 1; i < 16; i++) {
                data += " data" + i;
            }
            for (String t : new String[]{"sms thread_id address body date type read status", "mms thread_id date msg_box read m_type sub seen v ct_t tr_id",
                    "part mid ct text name fn chset cid cl", "addr msg_id address type charset", "threadID x", "raw_contacts account_type account_name deleted", "data " + data}) {
                // Each spec is split once into its table name and its space-separated columns.
                // Each column then gets NUMERIC affinity; for example, `sms thread_id address body
                // ...` becomes `thread_id NUMERIC, address NUMERIC, ...`. With that affinity a
                // number such as `5551` is stored as a number and still reads back as the string
                // `5551`.
                String[] c = t.split(" ", 2);
                // sms and mms keep their id under the name the app asks for as their first column.
                db.execSQL("CREATE TABLE " + c[0] + "(" + (c[0].endsWith("ms") ? "\"\"" : "_id") + " INTEGER PRIMARY KEY, " + c[1].replace(" ", " NUMERIC, ") + " NUMERIC)");
            }
            // The one `threadID` row has id 9, so any thread-id lookup through this store yields
            // 9. That is why the MMS test looks for `thread_id = 9`.
            db.execSQL("INSERT INTO threadID VALUES(9, 0)");
            return true;
        }

        static String table(Uri u) {
            return u.getLastPathSegment() == null || u.getLastPathSegment().matches("\\d+|outbox") ? u.getAuthority() : u.getLastPathSegment();
        }

        static String where(Uri u, String s) {
            // A numeric last segment replaces the selection with `rowid = N`. In SQLite `rowid`
            // aliases each table's INTEGER PRIMARY KEY, so this works whatever name the id column
            // has.
            return u.getLastPathSegment() != null && u.getLastPathSegment().matches("\\d+") ? "rowid = " + u.getLastPathSegment() : s;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Each requested column is wrapped in double quotes so that the projection is read as
            // identifiers. `p` must not be null, since it is streamed directly.
            return db.query(table(u), Arrays.stream(p).map(c -> '"' + c + '"').toArray(String[]::new), where(u, s), a, null, null, o);
        }

        public Uri insert(Uri u, ContentValues v) {
            // The new row id is appended to the URI the caller used.
            return ContentUris.withAppendedId(u, db.insert(table(u), null, v));
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return db.update(table(u), v, where(u, s), a);
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public String getType(Uri u) {
            return null;
        }

        public ParcelFileDescriptor openFile(Uri u, String mode) throws java.io.FileNotFoundException {
            // Attachment bytes live in `part<last segment>` in the provider context's cache
            // directory, read or written with the requested mode.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "part" + u.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * `pairs` alternates column name and value and must have even length, otherwise `pairs[i + 1]`
     * is out of range. The returned id lets a later row refer to this one, as the MMS part does
     * with `mid`.
     */
    static long put(String uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.putObject((String) pairs[i], pairs[i + 1]);
        }
        return ContentUris.parseId(app().getContentResolver().insert(Uri.parse(uri), values));
    }

    /**
     * Returns the column's values, as strings, from every row matching `where`, in the order the
     * store yields them.
     */
    static List<String> column(String uri, String column, String where) {
        List<String> found = new ArrayList<>();
        try (Cursor c = app().getContentResolver().query(Uri.parse(uri), new String[]{column}, where, null, null)) {
            while (c.moveToNext()) {
                found.add(c.getString(0));
            }
        }
        return found;
    }

    @Test
    public void threadGivesItsNewestMessagesOldestFirstOnlyWithReadSms() throws Exception {
        Robolectric.setupContentProvider(Store.class, "sms");
        Robolectric.setupContentProvider(Store.class, "mms");
        // Thread 1 holds SMS dated 1000 and 3000 and one MMS dated 2. The expected order puts its
        // part text `second` between `first` and `third`, so the MMS date of 2 must count as 2000
        // ms. Thread 2 must be left out.
        put("content://sms", "thread_id", 1, "body", "first", "date", 1000, "type", 1);
        put("content://sms", "thread_id", 1, "body", "third", "date", 3000, "type", 2);
        put("content://sms", "thread_id", 2, "body", "other", "date", 4000, "type", 1);
        put("content://mms/part", "mid", put("content://mms", "thread_id", 1, "date", 2, "msg_box", 2, "sub", "s"), "ct", "text/plain", "text", "second");
        Dart dart = Dart.open();
        Map<String, Integer> args = Map.of("threadId", 1, "limit", 2);
        // Without `READ_SMS` the call is answered at once, with null.
        Dart.Reply denied = dart.call(SMS, "thread", args);
        assertTrue(denied.answered);
        assertNull(denied.value);
        shadowOf(dart.activity.getApplication()).grantPermissions("android.permission.READ_SMS");
        List<Map> thread = (List<Map>) dart.call(SMS, "thread", args).await().value;
        // A limit of 2 keeps the two newest messages, at 2000 and 3000 ms, and returns them oldest
        // first. The MMS entry carries `mms` set to true and its text from the `text/plain` part.
        assertEquals(2, thread.size());
        assertEquals(List.of("second", true, "third"), List.of(thread.get(0).get("body"), thread.get(0).get("mms"), thread.get(1).get("body")));
    }

    @Test
    public void sendMmsWritesTheOutboxAndTheSentBroadcastMovesItToSent() throws Exception {
        Robolectric.setupContentProvider(Store.class, "mms");
        Robolectric.setupContentProvider(Store.class, "mms-sms");
        // The app is made the default SMS package before sending.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app().getPackageName());
        File picture = new File(app().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Dart dart = Dart.open();
        // The second recipient is padded with spaces; the address check below expects it trimmed
        // to `5552`.
        Dart.Reply sent = dart.call(SMS, "sendMms", Map.of("recipients", List.of("5551", " 5552 "), "text", "hi",
                "attachments", List.of(Map.of("path", picture.getPath(), "mimeType", "image/png"))));
        assertEquals(true, sent.value);
        // The new message sits in thread 9, taken from the `threadID` table, with `msg_box` 4.
        assertEquals(List.of("4"), column("content://mms", "msg_box", "thread_id = 9"));
        assertEquals(List.of("5551", "5552"), column("content://mms/addr", "address", "type = 151"));
        // Three parts must be written in this order. The PNG attachment is expected to be stored
        // as `image/jpeg`.
        assertEquals(List.of("application/smil", "text/plain", "image/jpeg"), column("content://mms/part", "ct", null));
        PendingIntent done = shadowOf(dart.activity.getSystemService(SmsManager.class)).getLastSentMultimediaMessageParams().getSentIntent();
        // Replaying the sent `PendingIntent`'s saved intent as an ordered broadcast with
        // `RESULT_OK`, then idling the main looper, must move the row's `msg_box` from 4 to 2.
        app().sendOrderedBroadcast(shadowOf(done).getSavedIntent(), null, null, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2"), column("content://mms", "msg_box", null));

        // Recipients that are only blanks must fail with code `failed` and a message saying there
        // is nobody to send to.
        Dart.Reply refused = dart.call(SMS, "sendMms", Map.of("recipients", List.of(" "), "text", "hi"));
        assertEquals("failed: Nobody to send it to.", refused.errorCode + ": " + refused.errorMessage);
    }

    @Test
    public void replyGoesUnderTheOtherAppsResultKeyAndIsStored() {
        Dart dart = Dart.open();
        dart.call(CHATS, "listen", null);
        PendingIntent action = PendingIntent.getBroadcast(app(), 0, new Intent("chat.REPLY"), PendingIntent.FLAG_MUTABLE);
        // The posted notification carries a reply action whose remote input key is `chat_text`.
        // Posting it to the watcher service makes it replyable under the key `package|title`.
        Notification notification = new Notification.Builder(app(), "c").setContentTitle("Bob").setContentText("hi?")
                .addAction(new Notification.Action.Builder(null, "Reply", action).addRemoteInput(new RemoteInput.Builder("chat_text").build()).build()).build();
        Robolectric.setupService(NotificationWatcherService.class)
                .onNotificationPosted(new StatusBarNotification("com.chat", "com.chat", 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0));
        // A successful reply answers `ok`. The reply action's broadcast must then carry `yes`
        // under the other app's own result key.
        assertEquals("ok", dart.call(CHATS, "reply", Map.of("key", "com.chat|Bob", "text", "yes")).value);
        Intent replied = shadowOf((android.app.Application) app()).getBroadcastIntents().stream().filter(i -> "chat.REPLY".equals(i.getAction())).findFirst().get();
        assertEquals("yes", RemoteInput.getResultsFromIntent(replied).getCharSequence("chat_text").toString());
        List<String> rows = new ArrayList<>();
        try (Cursor c = ShareHelper.INSTANCE.database(app()).rawQuery("SELECT sender, text, mine FROM messages WHERE key = 'com.chat|Bob' ORDER BY id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getInt(2));
            }
        }
        // Both messages are stored under the key in order: the incoming one with its title as
        // sender and `mine` 0, then the reply with a null sender and `mine` 1.
        assertEquals(List.of("Bob hi? 0", "null yes 1"), rows);
        // The second `event` sent to Dart is a `message` event for this key. A key with no reply
        // action answers `noReply`.
        assertEquals(Map.of("kind", "message", "key", "com.chat|Bob"), dart.sent(CHATS, "event").get(1));
        assertEquals("noReply", dart.call(CHATS, "reply", Map.of("key", "com.chat|Ann", "text", "yes")).value);
    }

    @Test
    public void shareSendsTheFilesToTheConversationsApp() throws Exception {
        Dart dart = Dart.open();
        File a = new File(app().getCacheDir(), "a.png"), b = new File(app().getCacheDir(), "b.jpg");
        Files.write(a.toPath(), new byte[]{1});
        Files.write(b.toPath(), new byte[]{2});
        assertEquals(true, dart.call(CHATS, "share", Map.of("key", "com.chat|Bob", "paths", List.of(a.getPath(), b.getPath()),
                "mimes", List.of("image/png", "image/jpeg"))).value);
        Intent sent = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_SEND_MULTIPLE, "com.chat", "image/*", 2),
                List.of(sent.getAction(), sent.getPackage(), sent.getType(), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size()));
        // An empty path list answers false.
        assertEquals(false, dart.call(CHATS, "share", Map.of("key", "com.chat|Bob", "paths", List.of())).value);
    }

    @Test
    public void copyCopiesOneAccountsContactsIntoAnother() throws Exception {
        Robolectric.setupContentProvider(Store.class, "com.android.contacts");
        // The raw contacts get ids 1, 2 and 3, each with one name row: `x1` and `x2` for account x
        // and `y3` for account y.
        for (String account : new String[]{"x", "x", "y"}) {
            long raw = put("content://com.android.contacts/raw_contacts", "account_type", "t", "account_name", account, "deleted", 0);
            put("content://com.android.contacts/data", "raw_contact_id", raw, "mimetype", "vnd.android.cursor.item/name", "data1", account + raw);
        }
        Dart dart = Dart.open();
        String contacts = "trustedmutuals/contacts";
        // Only account x's two contacts are copied, so the reply is 2. The new raw contacts under
        // type `u` and name `z` carry `x1` and `x2`.
        assertEquals(2, dart.call(contacts, "copy", Map.of("fromType", "t", "fromName", "x", "toType", "u", "toName", "z")).await().value);
        assertEquals(List.of("x1", "x2"), column("content://com.android.contacts/data", "data1",
                "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE account_type = 'u' AND account_name = 'z')"));
        // Leaving out `toType` makes the copy fail with the `copyFailed` error code.
        assertEquals("copyFailed", dart.call(contacts, "copy", Map.of("fromType", "t", "fromName", "x", "toName", "z")).await().errorCode);
    }
}
