package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** Finds the contact name of a phone number. */
public final class ContactResolver {
    public static final ContactResolver INSTANCE = new ContactResolver();

    /** The display name of the contact with this number, or null. */
    public String lookupName(Context context, String address) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        return firstString(cursor);
    }

    /** The first row's first column of a query, or null; closes the cursor. */
    static String firstString(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
