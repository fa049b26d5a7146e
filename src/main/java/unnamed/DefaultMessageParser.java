/*
 * Adapts the static GeneratedMessageLite.parsePartialFrom to the MessageParser interface, so code
 * holding a parser object can parse without naming it.
 */
package unnamed;

/** Parser that hands on to {@link GeneratedMessageLite#parsePartialFrom}. */
public final class DefaultMessageParser implements MessageParser {
    @Override
    public GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance, ByteInput input,
            ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
        return GeneratedMessageLite.parsePartialFrom(defaultInstance, input, extensionRegistry);
    }
}
