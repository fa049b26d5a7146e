package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Registers the names of the media modules in use (media3's MediaLibraryInfo.registerModule). */
public final class NativeLibLoader {
    public static final Set<String> MODULES = Collections.synchronizedSet(new LinkedHashSet<>());

    public static void load(String name) {
        MODULES.add(name);
    }
}
