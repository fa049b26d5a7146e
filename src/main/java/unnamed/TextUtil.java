package unnamed;

/** {@link LikePatterns} under another name, plus appending an int and a closing piece. */
public final class TextUtil extends LikePatterns {
    public static String appendIntAndFinish(int value, String end, StringBuilder builder) {
        return builder.append(value).append(end).toString();
    }
}
