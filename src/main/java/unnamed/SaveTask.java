/*
 * Copies a file into shared storage and posts true or false to the channel reply. run turns any
 * exception from save into false, save chooses the MediaStore insert or the direct file copy by
 * API level, and copy moves the bytes on both paths.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file into shared storage and replies whether it worked: mode 0 into Music (audio),
 * mode 1 into Downloads. MediaStore on API 29+, the public directory plus a media scan below.
 */
public class SaveTask implements Runnable {
    public final MediaSaver saver;
    public final String path;
    public final String name;
    public final String mime;
    public final ChannelReply reply;
    public final int mode;

    public SaveTask(MediaSaver saver, String path, String name, String mime, ChannelReply reply, int mode) {
        this.saver = saver;
        this.path = path;
        this.name = name;
        this.mime = mime;
        this.reply = reply;
        this.mode = mode;
    }

    @Override
    public void run() {
        boolean saved;
        try {
            saved = save();
        } catch (Exception e) {
            saved = false;
        }
        // The boxed result is effectively final for the lambda, and an exception still ends in one
        // answer of false.
        Boolean answer = saved;
        // The reply is posted to the main looper, because Flutter channel replies must be made on
        // the platform thread.
        new Handler(Looper.getMainLooper()).post(() -> this.reply.success(answer));
    }

    private boolean save() throws Exception {
        Context context = this.saver.activity;
        File source = new File(this.path);
        // A missing path or a directory returns false before any entry is created in storage.
        if (!source.isFile()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver resolver = context.getContentResolver();
            Uri collection = this.mode == 0 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, this.name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, this.mime);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    this.mode == 0 ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS);
            // IS_PENDING set to 1 keeps the new entry hidden from other apps until it is cleared
            // once the copy has finished.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri item = resolver.insert(collection, values);
            if (item == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(item)) {
                copy(in, out);
            } catch (Exception e) {
                // After a failed copy the partial entry is deleted, and the exception is then
                // rethrown, so run answers false and no hidden pending entry is left behind.
                resolver.delete(item, null, null);
                throw e;
            }
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(item, values, null, null);
            return true;
        }
        File dir = Environment.getExternalStoragePublicDirectory(
                this.mode == 0 ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS);
        // The mkdirs result is ignored, and if the folder can't be made, the FileOutputStream
        // constructor throws and run answers false.
        dir.mkdirs();
        File target = new File(dir, this.name);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        // The scan adds the new file to the media index so media apps can see it, and with a null
        // callback true is returned without waiting for the scan.
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, new String[]{this.mime}, null);
        return true;
    }

    static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int n;
        // Copies in chunks of 8192 bytes until read stops returning data; a 20000-byte file takes
        // writes of 8192, 8192 and 3616 bytes.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
