package unnamed;

/** Kotlin's substringAfter and lastIndexOf (with startIndex and ignoreCase left at their defaults). */
public final class StringHelpers {
    /** The text after the first delimiter, or missing when there is none. */
    public static String substringAfter(String text, String delimiter, String missing) {
        int index = text.indexOf(delimiter);
        return index == -1 ? missing : text.substring(index + delimiter.length());
    }

    public static int lastIndexOf(String text, char c, int defaultsMask) {
        return text.lastIndexOf(c);
    }
}
