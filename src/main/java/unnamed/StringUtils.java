package unnamed;

/** Another name for {@link StringOps}. */
public final class StringUtils extends StringOps {
    public static String before(String text, char delimiter) {
        return substringBefore(text, delimiter);
    }
}
