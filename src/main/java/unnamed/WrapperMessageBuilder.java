/*
 * Builder for WrapperMessage that writes the inner message into the instance it inherits from
 * GeneratedMessageLite.Builder and returns itself for chaining.
 */
package unnamed;

/** Builder of a {@link WrapperMessage}. */
public final class WrapperMessageBuilder extends GeneratedMessageLite.Builder {
    public WrapperMessageBuilder(WrapperMessage defaultInstance) {
        super(defaultInstance);
    }

    public WrapperMessageBuilder setInnerMessage(InnerMessage innerMessage) {
        WrapperMessage.setInnerMessage((WrapperMessage) this.instance, innerMessage);
        return this;
    }
}
