package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The protobuf-lite message base (GeneratedMessageLite). It keeps the registry of default instances
 * and reaches each message's generated code through {@link #dynamicMethod(int)}, whose codes are
 * protobuf's MethodToInvoke ordinals plus one. A message overrides either that or
 * {@code dynamicMethod(code, arg)}, as {@link ProtoRecord} does.
 */
public abstract class GeneratedMessageLite {
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    private static final Map<Class, GeneratedMessageLite> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** Generated message code; a message that overrides neither form has none. */
    public Object dynamicMethod(int method, GeneratedMessageLite arg) {
        throw new UnsupportedOperationException("Not a protobuf message: " + getClass().getName());
    }

    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    public Object createBuilder() {
        return dynamicMethod(NEW_BUILDER);
    }

    public static void registerDefaultInstance(Class type, GeneratedMessageLite defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static GeneratedMessageLite getDefaultInstance(Class type) {
        return DEFAULT_INSTANCES.get(type);
    }

    /**
     * Parses a message of the default instance's type. The field layout strings are not kept at run
     * time, so every well-formed field is read past as an unknown field; malformed input throws.
     */
    public static GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance, ByteInput input,
            ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
        GeneratedMessageLite message = (GeneratedMessageLite) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE);
        int tag;
        while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
        }
        return message;
    }

    /** Builder base: a mutable instance made from the default instance. */
    public static class Builder {
        public final GeneratedMessageLite defaultInstance;
        public final GeneratedMessageLite instance;

        public Builder(GeneratedMessageLite defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (GeneratedMessageLite) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE);
        }

        public GeneratedMessageLite build() {
            return this.instance;
        }
    }
}
