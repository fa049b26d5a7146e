/*
 * Fluent setters that write each field into the builder's current MessageRecord through
 * MessageRecord's static setters, then return the builder for chaining.
 */
package unnamed;

/** Builder of a {@link MessageRecord}. */
public final class MessageRecordBuilder extends GeneratedMessageLite.Builder {
    /**
     * The builder starts from the given default instance; the setters change the instance the
     * superclass holds.
     */
    public MessageRecordBuilder(MessageRecord defaultInstance) {
        super(defaultInstance);
    }

    public MessageRecordBuilder setCount(int count) {
        MessageRecord.setCount((MessageRecord) this.instance, count);
        return this;
    }

    public MessageRecordBuilder setLabel(String label) {
        MessageRecord.setLabel((MessageRecord) this.instance, label);
        return this;
    }

    public MessageRecordBuilder setKind(MessageKind kind) {
        MessageRecord.setKind((MessageRecord) this.instance, kind);
        return this;
    }

    public MessageRecordBuilder setMode(MessageMode mode) {
        MessageRecord.setMode((MessageRecord) this.instance, mode);
        return this;
    }
}
