/*
 * Appends an int and a suffix to the caller's builder, which keeps them, and returns its whole
 * text.
 */
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
