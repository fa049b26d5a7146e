package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.MethodChannel;

/**
 * One name, two roles. As an app holder it carries the {@link #channel}, {@link #activity} and
 * {@link #context} a handler works with. As the protobuf-lite message base it keeps the registry of
 * default instances and reaches each message's generated code through {@link #dynamicMethod(int)},
 * whose codes are protobuf's MethodToInvoke ordinals plus one.
 */
public class ContextHolder {
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    private static final Map<Class, ContextHolder> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public MethodChannel channel;
    public Object activity;
    public Context context;

    public ContextHolder() {
    }

    /** Generated message code; a plain holder has none. */
    public Object dynamicMethod(int method) {
        throw new UnsupportedOperationException("Not a protobuf message: " + getClass().getName());
    }

    public Object createBuilder() {
        return dynamicMethod(NEW_BUILDER);
    }

    public static void registerDefaultInstance(Class type, ContextHolder defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static ContextHolder getDefaultInstance(Class type) {
        return DEFAULT_INSTANCES.get(type);
    }

    /**
     * Parses a message of the default instance's type. The field layout strings are not kept at run
     * time, so every well-formed field is read past as an unknown field; malformed input throws.
     */
    public static ContextHolder parsePartialFrom(ContextHolder defaultInstance, ByteInput input,
            ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
        ContextHolder message = (ContextHolder) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE);
        int tag;
        while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
        }
        return message;
    }

    /** Builder base: a mutable instance made from the default instance. */
    public static class Builder {
        public final ContextHolder defaultInstance;
        public final ContextHolder instance;

        public Builder(ContextHolder defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = (ContextHolder) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE);
        }

        public ContextHolder build() {
            return this.instance;
        }
    }
}
