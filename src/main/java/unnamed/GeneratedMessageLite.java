package unnamed;

/**
 * The protobuf-lite message base (GeneratedMessageLite) as {@link ProtoRecord} extends it: its
 * generated code is {@code dynamicMethod(code, arg)}, with the same codes as
 * {@link ContextHolder#dynamicMethod(int)}, the other base of the messages here.
 */
public abstract class GeneratedMessageLite extends ContextHolder {
    public abstract Object dynamicMethod(int method, GeneratedMessageLite arg);

    @Override
    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }
}
