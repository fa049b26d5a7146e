package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.FontsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx core's font provider client (FontsContractCompat.fetchFonts): asks each
 * query's content provider for its font files. Certificates are not checked.
 */
public final class FontProviderClient {
    public static FontFetchResult fetchFonts(Context context, List queries) throws PackageManager.NameNotFoundException {
        List<FontEntry[]> fonts = new ArrayList<>();
        for (Object item : queries) {
            FontQuery query = (FontQuery) item;
            ProviderInfo info = context.getPackageManager().resolveContentProvider(query.authority, 0);
            if (info == null) {
                throw new PackageManager.NameNotFoundException("No package found for authority: " + query.authority);
            }
            if (!info.packageName.equals(query.providerPackage)) {
                throw new PackageManager.NameNotFoundException("Found content provider " + query.authority + ", but package was not " + query.providerPackage);
            }
            fonts.add(queryFonts(context, query));
        }
        // The status is always 0 (OK) here, whereas androidx gives 1 (wrong certificates) when the
        // provider's signature does not match the request's certificates.
        return new FontFetchResult(0, fonts);
    }

    /** The provider's rows for the query, as font entries (file URIs under content://authority/file). */
    public static FontEntry[] queryFonts(Context context, FontQuery query) {
        Uri uri = new Uri.Builder().scheme("content").authority(query.authority).build();
        Uri fileBase = uri.buildUpon().appendPath("file").build();
        List<FontEntry> entries = new ArrayList<>();
        String[] columns = {FontsContract.Columns._ID, FontsContract.Columns.FILE_ID, FontsContract.Columns.TTC_INDEX,
                FontsContract.Columns.WEIGHT, FontsContract.Columns.ITALIC, FontsContract.Columns.RESULT_CODE};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, "query = ?", new String[]{query.query}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                int fileIdColumn = cursor.getColumnIndex(FontsContract.Columns.FILE_ID);
                Uri file = fileIdColumn == -1
                        ? ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndex(FontsContract.Columns._ID)))
                        : ContentUris.withAppendedId(fileBase, cursor.getLong(fileIdColumn));
                entries.add(new FontEntry(file, intColumn(cursor, FontsContract.Columns.TTC_INDEX, 0),
                        intColumn(cursor, FontsContract.Columns.WEIGHT, 400),
                        intColumn(cursor, FontsContract.Columns.ITALIC, 0) == 1,
                        intColumn(cursor, FontsContract.Columns.RESULT_CODE, 0)));
            }
        }
        return entries.toArray(new FontEntry[0]);
    }

    public static int intColumn(Cursor cursor, String name, int fallback) {
        int column = cursor.getColumnIndex(name);
        return column == -1 ? fallback : cursor.getInt(column);
    }
}
