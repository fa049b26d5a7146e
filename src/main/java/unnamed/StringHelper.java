package unnamed;

/** Names such as "image0.jpg". */
public final class StringHelper {
    public static String indexedName(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }
}
