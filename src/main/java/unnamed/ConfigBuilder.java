package unnamed;

import java.util.Collections;
import java.util.Map;

/** Builds the read-only property maps of encoder field descriptors. */
public final class ConfigBuilder {
    public static Map singletonMap(Class type, Object value) {
        return Collections.singletonMap(type, value);
    }

    public static Map unmodifiable(Map properties) {
        return Collections.unmodifiableMap(properties);
    }
}
