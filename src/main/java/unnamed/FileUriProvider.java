/*
 * Maps cache files to content URIs and back: getUriForFile builds the URI from the path relative
 * to the canonical cache directory, and the provider methods resolve a URI's path against the
 * cache directory again. Only openFile, query and getType serve data; the three write methods
 * throw.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import kotlin.io.FilesKt;

/**
 * Shares files of the app's cache directory (the staged MMS PDU, files shared into another app)
 * as content://&lt;authority&gt;/&lt;path under the cache&gt;, read-only.
 */
public class FileUriProvider extends ContentProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            // Both paths are canonical, so symlinks and .. segments are resolved before the prefix
            // check; cache/../x is rejected.
            String cache = context.getCacheDir().getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing slash stops a sibling directory such as cache2 from passing, and it
            // also rejects the cache directory itself.
            if (!path.startsWith(cache + "/")) {
                throw new IllegalArgumentException("Not in the cache directory: " + path);
            }
            // The remaining path starts with a slash; Uri.encode escapes everything except '/', so
            // /a b.pdu becomes /a%20b.pdu.
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath(Uri.encode(path.substring(cache.length()), "/")).build();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private File fileFor(Uri uri) {
        // uri.getPath returns the decoded path, which undoes the encoding done in getUriForFile.
        return new File(getContext().getCacheDir(), uri.getPath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is opened read-only whatever mode is asked for; a missing file throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // The cursor has one row with the name and size whatever projection is asked for; a
        // missing file reports size 0, since File.length returns 0.
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The type comes from the file extension; an unknown or missing extension falls back to
        // application/octet-stream.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(fileFor(uri)));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
