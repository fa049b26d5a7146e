package unnamed;

import kotlin.text.StringsKt;

/**
 * Another name for {@link StringOps}, plus Kotlin's substringBefore(delimiter) with its default
 * (the whole text when it has no delimiter) written out, as Java cannot call the defaulted form.
 */
public final class StringUtils extends StringOps {
    /** The part before the first {@code delimiter}, or the whole text when it has none. */
    public static String before(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
