package unnamed;

/** Appends three pieces to a builder and returns the whole text. */
public final class Strings {
    public static String concat(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
