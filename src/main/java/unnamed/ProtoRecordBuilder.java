/*
 * Builder for ProtoRecord that starts from the given default instance and keeps a kind tag.
 */
package unnamed;

/** Builder of a {@link ProtoRecord}. */
public final class ProtoRecordBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final int kind;

    public ProtoRecordBuilder(int kind, ProtoRecord defaultInstance) {
        super(defaultInstance);
        this.kind = kind;
    }
}
