package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Collections;

/**
 * Told by SmsManager when an MMS was sent: deletes the staged PDU (extra "file") and moves the
 * outbox row (the intent's data, if any) to sent or failed.
 */
public final class MmsSentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra("file");
        if (path != null) {
            new File(path).delete();
        }
        Uri row = intent.getData();
        if (row != null) {
            ContentValues values = new ContentValues();
            values.put("msg_box", getResultCode() == Activity.RESULT_OK ? 2 : 5);
            context.getContentResolver().update(row, values, null, null);
        }
        Notifier.notifyChanged(context, Collections.singletonMap("kind", "changed"));
    }
}
