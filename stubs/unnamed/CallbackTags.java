package unnamed;

import java.util.Arrays;

/** Stand-in for Play services' listener keys: a key is the listener (by identity) plus a tag. */
public final class CallbackTags {
    public static Object createKey(Object listener, String tag) {
        return Arrays.asList(listener, tag);
    }
}
