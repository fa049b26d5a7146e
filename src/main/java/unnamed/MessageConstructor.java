package unnamed;

/** Builder of a {@link ProtoRecord}. */
public final class MessageConstructor extends ContextHolder.Builder implements MessageLiteOrBuilder {
    public final int kind;

    public MessageConstructor(int kind, ProtoRecord defaultInstance) {
        super(defaultInstance);
        this.kind = kind;
    }
}
