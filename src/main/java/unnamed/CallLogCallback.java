/*
 * Serves call-log requests. invoke asks replyFromLog to read the newest limit calls. replyFromLog
 * answers null at once without permission; otherwise it runs the supplied read on a new thread and
 * posts the result back to the main looper. readCalls builds one ordered map per row from a fixed
 * projection, and typeName turns the numeric call type into a label.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import kotlin.jvm.functions.Function1;

/**
 * Once the call-log permission is answered: reads the newest {@code limit} calls off the main
 * thread and replies them as a List of maps, or null when the permission is missing.
 */
public class CallLogCallback implements Function1 {
    public final EventChannelHelper controller;
    public final int limit;
    public final int kind;
    public final ChannelReply reply;

    public CallLogCallback(EventChannelHelper controller, int limit, int kind, ChannelReply reply) {
        this.controller = controller;
        this.limit = limit;
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public Object invoke(Object granted) {
        replyFromLog(this.controller, this.reply, () -> readCalls(this.controller.activity, null, null, this.limit));
        return null;
    }

    /** Without the call-log permission replies null; else reads off the main thread and replies there. */
    static void replyFromLog(EventChannelHelper controller, ChannelReply reply, Supplier<Object> read) {
        // The permission is checked when the callback runs, so a denied prompt is answered null
        // and no query is attempted.
        if (!controller.hasPermissions(EventChannelHelper.logPermissions)) {
            reply.success(null);
            return;
        }
        // This Handler is bound to the main looper, so the reply runs on the main thread whichever
        // thread calls this.
        Handler main = new Handler(Looper.getMainLooper());
        // The query runs on a fresh thread so the main thread is not blocked. If read throws, no
        // reply is sent.
        new Thread(() -> {
            Object value = read.get();
            main.post(() -> reply.success(value));
        }).start();
    }

    /** Call-log rows matching {@code selection}, newest first, at most {@code limit}. */
    public static List readCalls(Context context, String selection, String[] selectionArgs, int limit) {
        List calls = new ArrayList();
        // This column order fixes the indexes 0 to 5 read in the loop below, so change both
        // together.
        String[] projection = {CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION};
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection,
                selection, selectionArgs, CallLog.Calls.DATE + " DESC")) {
            // The limit is enforced while iterating, not in the query. A null cursor gives an
            // empty list, and a limit of 0 or below reads nothing.
            while (cursor != null && calls.size() < limit && cursor.moveToNext()) {
                // A LinkedHashMap keeps the keys in the reply in the order id, number, name, type,
                // date, duration.
                Map call = new LinkedHashMap();
                call.put("id", cursor.getLong(0));
                call.put("number", cursor.getString(1));
                call.put("name", cursor.getString(2));
                call.put("type", typeName(cursor.getInt(3)));
                call.put("date", cursor.getLong(4));
                call.put("duration", cursor.getLong(5));
                calls.add(call);
            }
        }
        return calls;
    }

    static String typeName(int type) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE: return "incoming";
            case CallLog.Calls.OUTGOING_TYPE: return "outgoing";
            case CallLog.Calls.MISSED_TYPE: return "missed";
            case CallLog.Calls.REJECTED_TYPE: return "rejected";
            case CallLog.Calls.BLOCKED_TYPE: return "blocked";
            case CallLog.Calls.VOICEMAIL_TYPE: return "voicemail";
            // Any type code without a label maps to other.
            default: return "other";
        }
    }
}
