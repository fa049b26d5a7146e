package unnamed;

public final class WrapperMessage extends GeneratedMessageLite {
    private static final WrapperMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private InnerMessage innerMessage;

    @Override
    public final Object dynamicMethod(int i) {
        switch (MessageMethodSwitch.ordinals[i - 1]) {
            case 1:
                return new WrapperMessage();
            case 2:
                return new WrapperMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (WrapperMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final InnerMessage getInnerMessage() {
        InnerMessage inner = this.innerMessage;
        return inner == null ? InnerMessage.getDefaultInstance() : inner;
    }

    static {
        WrapperMessage wrapperMessage = new WrapperMessage();
        DEFAULT_INSTANCE = wrapperMessage;
        GeneratedMessageLite.registerDefaultInstance(WrapperMessage.class, wrapperMessage);
    }

    public static WrapperMessageBuilder newBuilder() {
        return (WrapperMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static WrapperMessage parseFrom(ByteInput byteInput, ExtensionRegistryLite extensionRegistry) throws ProtoParseException {
        return (WrapperMessage) GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, byteInput, extensionRegistry);
    }

    public static void setInnerMessage(WrapperMessage message, InnerMessage innerMessage) {
        message.innerMessage = innerMessage;
        message.bitField0 |= 1;
    }
}
