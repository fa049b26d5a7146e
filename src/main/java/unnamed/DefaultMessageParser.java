package unnamed;

/** Parser that hands on to {@link ContextHolder#parsePartialFrom}. */
public final class DefaultMessageParser implements MessageParser {
    @Override
    public ContextHolder parsePartialFrom(ContextHolder defaultInstance, ByteInput input,
            ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
        return ContextHolder.parsePartialFrom(defaultInstance, input, extensionRegistry);
    }
}
