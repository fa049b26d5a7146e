/*
 * A message with no fields. Its default instance is made and registered in the static block, so
 * getDefaultInstance and the shared registry return one object. dynamicMethod answers four of the
 * base class's codes and returns null for all others.
 */
package unnamed;

/** The message a {@link WrapperMessage} wraps; it has no fields of its own here. */
public final class InnerMessage extends GeneratedMessageLite {
    private static final InnerMessage DEFAULT_INSTANCE;

    static {
        InnerMessage defaultInstance = new InnerMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InnerMessage.class, defaultInstance);
    }

    public static InnerMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Byte 1 reports the message as initialized; there are no fields that could be
                // missing.
                return (byte) 1;
            case NEW_MUTABLE_INSTANCE:
                return new InnerMessage();
            case NEW_BUILDER:
                // The builder gets its own mutable instance by calling back into
                // NEW_MUTABLE_INSTANCE.
                return new GeneratedMessageLite.Builder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
