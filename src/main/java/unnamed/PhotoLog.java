/*
 * Static logging helpers under the tag "PhotoManager", all silent until the enabled flag is set.
 * Each helper converts its message to text and substitutes "null" where no text results.
 * dumpCursor writes one debug entry per cursor row.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoLog {
    public static boolean enabled = false;
    public static final PhotoLog INSTANCE = new PhotoLog();

    public static final void logDebug(Serializable s) {
        if (!enabled) {
            return;
        }
        String string = s.toString();
        if (string == null) {
            string = "null";
        }
        Log.d("PhotoManager", string);
    }

    public static final void logError(Object msg) {
        if (!enabled) {
            return;
        }
        String displayText;
        // Exceptions log their localized message instead of toString.
        if (msg instanceof Exception) {
            displayText = ((Exception) msg).getLocalizedMessage();
        } else {
            displayText = msg != null ? msg.toString() : null;
        }
        if (displayText == null) {
            displayText = "null";
        }
        Log.e("PhotoManager", displayText);
    }

    public static final void logErrorWithException(String s, Exception exc) {
        if (!enabled) {
            return;
        }
        String string = s.toString();
        if (string == null) {
            string = "null";
        }
        Log.e("PhotoManager", string, exc);
    }

    public static final void logInfo(Object msg) {
        if (!enabled) {
            return;
        }
        String displayText = msg != null ? msg.toString() : null;
        if (displayText == null) {
            displayText = "null";
        }
        Log.i("PhotoManager", displayText);
    }

    /**
     * The cursor is walked even when logging is off; only the output is dropped. The position is
     * reset to before the first row at both ends, so rows are read from the start and the caller
     * can iterate again afterwards.
     */
    public static final void dumpCursor(Cursor cursor) {
        String column;
        logDebug("The cursor row: " + cursor.getCount());
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            StringBuilder builder = new StringBuilder();
            int bucketIdx = cursor.getColumnIndex("bucket_id");
            // A bucket_id column, when present, heads the row's text and is skipped in the
            // per-column lines below.
            if (bucketIdx != -1) {
                column = cursor.getString(bucketIdx);
                builder.append("").append(column).append("\n");
            }
            String[] columnNames = cursor.getColumnNames();
            columnNames.getClass();
            for (String columnName : columnNames) {
                int idx = cursor.getColumnIndex(columnName);
                try {
                    column = cursor.getString(idx);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    column = Texts.surround(cursor.getBlob(idx).length, "blob(", ")");
                }
                if (!Intrinsics.areEqual(columnName, "bucket_id")) {
                    TextUtil.appendAll(builder, "|--", columnName, " : ", column);
                    builder.append("\n");
                }
            }
            logDebug(builder);
        }
        cursor.moveToPosition(-1);
    }
}
