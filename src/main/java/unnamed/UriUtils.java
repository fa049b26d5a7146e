package unnamed;

import android.net.Uri;

/** MediaStore URI checks. */
public final class UriUtils {
    /** True for content://media/... URIs. */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
