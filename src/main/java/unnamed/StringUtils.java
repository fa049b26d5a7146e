package unnamed;

/**
 * Another name for {@link StringOps}, plus Kotlin's substringBefore(delimiter) in the form that
 * gives back the whole text when it has no delimiter (Java cannot call Kotlin's defaulted form).
 */
public final class StringUtils extends StringOps {
    /** The part before the first {@code delimiter}, or the whole text when it has none. */
    public static String before(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }
}
