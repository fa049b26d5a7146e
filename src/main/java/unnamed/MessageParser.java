package unnamed;

/** Parses messages of one protobuf-lite type. */
public interface MessageParser {
    ContextHolder parsePartialFrom(ContextHolder defaultInstance, ByteInput input,
            ExtensionRegistryLite extensionRegistry) throws ProtoParseException;
}
