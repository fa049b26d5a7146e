package unnamed;

/** Kotlin's string-template helpers: appending and joining pieces of text. */
public class LikePatterns {
    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static String makeId(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
