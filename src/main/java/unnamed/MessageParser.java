package unnamed;

/** Parses messages of one protobuf-lite type. */
public interface MessageParser {
    GeneratedMessageLite parsePartialFrom(GeneratedMessageLite defaultInstance, ByteInput input,
            ExtensionRegistryLite extensionRegistry) throws ProtoParseException;
}
