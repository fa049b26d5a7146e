/*
 * Decides how a MediaStore item is loaded. With legacy external storage it reads the row's _data
 * path and gives that File to fileLoader. Otherwise it gives the URI to uriLoader, asking for the
 * original when ACCESS_MEDIA_LOCATION is granted. Width, height and options go unchanged to
 * whichever loader is chosen.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Fetcher for a MediaStore URI on Android 10+: with legacy storage it loads the row's file through
 * the file loader, otherwise the URI itself (the original, when media location access is granted).
 */
public final class UriFetcher {
    /**
     * Only the _data column is queried, as it holds the row's file path.
     */
    public static final String[] PROJECTION = {"_data"};

    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final DecodeOptions options;
    public final Class dataClass;

    public UriFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height, DecodeOptions options, Class dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    public LoadData buildDelegateData() throws FileNotFoundException {
        // Legacy storage means direct file paths are readable, so the row's path is used instead
        // of the content URI.
        if (Environment.isExternalStorageLegacy()) {
            return this.fileLoader.buildLoadData(queryForFilePath(), this.width, this.height, this.options);
        }
        // setRequireOriginal needs this permission, so it is applied only when granted; otherwise
        // the plain URI is loaded and location metadata may be redacted.
        boolean original = this.context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION") == PackageManager.PERMISSION_GRANTED;
        return this.uriLoader.buildLoadData(original ? MediaStore.setRequireOriginal(this.uri) : this.uri, this.width, this.height, this.options);
    }

    public File queryForFilePath() throws FileNotFoundException {
        // try-with-resources closes the cursor on every path, including the throws below.
        try (Cursor cursor = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null)) {
            // A null cursor or no row is reported as FileNotFoundException, the same type the
            // loaders use for missing files.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("No media store entry for: " + this.uri);
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if _data is missing; it is not
            // caught here.
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            if (path == null || path.isEmpty()) {
                throw new FileNotFoundException("Empty file path in media store for: " + this.uri);
            }
            return new File(path);
        }
    }
}
