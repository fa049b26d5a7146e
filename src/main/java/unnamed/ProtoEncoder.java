package unnamed;

public final class ProtoEncoder implements ValueEncoder {
    public static final ProtoEncoder INSTANCE;

    static {
        ProtoEncoder protoEncoder = new ProtoEncoder();
        INSTANCE = protoEncoder;
        ConfigBuilder.install(ConfigBuilder.register(ProtoMessage.class, new ProtoRegistration(1, ProtoVariant.DEFAULT)));
        ConfigBuilder.install(ConfigBuilder.register(ProtoMessage.class, new ProtoRegistration(2, ProtoVariant.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncodingContext context = (EncodingContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
