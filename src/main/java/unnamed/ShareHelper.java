package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * The captured notification conversations: their reply actions (by conversation key "pkg|…"),
 * the app's conversations database, and Dart's listeners for conversation events.
 */
public final class ShareHelper {
    public static final ShareHelper INSTANCE = new ShareHelper();
    /** Conversation key to its {@link ReplyAction}. */
    public static final Map replyActions = new HashMap();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The event sinks of the conversations event stream. */
    public static final LinkedHashSet listeners = new LinkedHashSet();

    private SQLiteOpenHelper helper;

    public synchronized SQLiteDatabase database(Context context) {
        if (this.helper == null) {
            this.helper = new SQLiteOpenHelper(context.getApplicationContext(), "conversations.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE conversations (key TEXT PRIMARY KEY, title TEXT, lastAt INTEGER, "
                            + "snippet TEXT, unread INTEGER NOT NULL DEFAULT 0)");
                    db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, "
                            + "sender TEXT, text TEXT, at INTEGER, mine INTEGER NOT NULL DEFAULT 0)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return this.helper.getWritableDatabase();
    }

    /** The conversation's title (the other person's name), or null. */
    public String findPhone(Context context, String conversationKey) {
        Cursor cursor = database(context).rawQuery("SELECT title FROM conversations WHERE key = ?",
                new String[]{conversationKey});
        return ContactResolver.firstString(cursor);
    }

    /** The phone number of the contact with this display name, or null. */
    public static String lookupPhone(Context context, String name) {
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?", new String[]{name}, null);
        return ContactResolver.firstString(cursor);
    }
}
