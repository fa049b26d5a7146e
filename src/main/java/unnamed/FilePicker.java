package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file picker (request 6517): its intent, and the picked document copied into the app's
 * cache (cache/picked/) so Dart gets a path it can read. readResult is static, so it reads
 * through the context of the last picker built.
 */
public final class FilePicker {
    private static Context appContext;

    public final FilePickerOptions options;

    public FilePicker(Activity activity, FilePickerOptions options) {
        appContext = activity.getApplicationContext();
        this.options = options;
    }

    public Intent createIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(this.options.mimeType);
    }

    /** The readable path of the picked file; throws when it cannot be read. */
    public static String readResult(Intent data) throws IOException {
        Uri uri = data.getData();
        if (uri == null) {
            throw new IOException("No file picked");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = appContext.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null || name.isEmpty()) {
            name = "file";
        }
        File dir = new File(appContext.getCacheDir(), "picked/" + System.currentTimeMillis());
        dir.mkdirs();
        File file = new File(dir, new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
