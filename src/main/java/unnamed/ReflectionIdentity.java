/*
 * Maps a class reference to the class that holds its values as objects: a non-primitive class is
 * returned unchanged, and a primitive one is matched by name to its wrapper.
 */
package unnamed;

/** Kotlin's javaObjectType: a primitive class becomes its box, other classes stay. */
public final class ReflectionIdentity {
    public static Class objectTypeOf(KClassRef ref) {
        Class type = ref.getJClass();
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "boolean": return Boolean.class;
            case "char": return Character.class;
            case "byte": return Byte.class;
            case "short": return Short.class;
            case "int": return Integer.class;
            case "float": return Float.class;
            case "long": return Long.class;
            case "double": return Double.class;
            // Only void is left among the primitive types after the eight named cases, so it maps
            // to Void.
            default: return Void.class;
        }
    }
}
