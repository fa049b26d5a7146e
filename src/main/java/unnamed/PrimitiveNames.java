package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Kotlin simple names of the Java classes that Kotlin names differently (primitives, boxes, Object). */
public final class PrimitiveNames {
    public static final Map<String, String> names = new HashMap<>();

    static {
        String[][] pairs = {
                {"boolean", "java.lang.Boolean", "Boolean"}, {"char", "java.lang.Character", "Char"},
                {"byte", "java.lang.Byte", "Byte"}, {"short", "java.lang.Short", "Short"},
                {"int", "java.lang.Integer", "Int"}, {"float", "java.lang.Float", "Float"},
                {"long", "java.lang.Long", "Long"}, {"double", "java.lang.Double", "Double"}};
        for (String[] pair : pairs) {
            names.put(pair[0], pair[2]);
            names.put(pair[1], pair[2]);
        }
        names.put("java.lang.Object", "Any");
    }

    /** The Kotlin simple name for a Java class name, or null when Kotlin uses the Java one. */
    public static String simpleNameOf(String className) {
        return names.get(className);
    }
}
