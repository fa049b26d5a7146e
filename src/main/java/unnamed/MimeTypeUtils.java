package unnamed;

/** MIME type helpers (media3's MimeTypes). */
public final class MimeTypeUtils {
    private MimeTypeUtils() {
    }

    /** Lower case, without parameters, with the common aliases mapped to their standard names. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String type = mimeType.trim().toLowerCase();
        int semicolon = type.indexOf(';');
        if (semicolon >= 0) {
            type = type.substring(0, semicolon).trim();
        }
        switch (type) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return type;
        }
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
