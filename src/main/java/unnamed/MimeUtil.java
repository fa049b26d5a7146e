package unnamed;

import java.util.Locale;

public final class MimeUtil {
    /** Trimmed and lower-cased; null stays null. */
    public static String normalize(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
