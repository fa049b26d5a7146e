package unnamed;

/**
 * Kotlin's joinToString, taking an {@link Invocable} as the transform (Kotlin's takes a Function1).
 */
public class CollectionUtilsKt {
    /**
     * Joins the items, each passed through {@code transform} when there is one; {@code defaultMask}
     * is Kotlin's mask of defaulted arguments (2 prefix, 4 postfix).
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Invocable transform, int defaultMask) {
        StringBuilder builder = new StringBuilder((defaultMask & 2) != 0 || prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                builder.append(separator);
            }
            builder.append(transform == null ? String.valueOf(item) : transform.invoke(item));
        }
        return builder.append((defaultMask & 4) != 0 || postfix == null ? "" : postfix).toString();
    }
}
