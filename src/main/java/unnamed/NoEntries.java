/*
 * Holds one immutable empty map that callers cannot add entries to.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The shared empty map. */
public final class NoEntries {
    public static final Map value = Collections.emptyMap();

    private NoEntries() {
    }
}
