package unnamed;

public final class EncoderStub implements Encoder {
    public static final EncoderStub INSTANCE = new EncoderStub();

    static {
        Class<FieldAnnotation> type = FieldAnnotation.class;
        NumberEncoding defaultTiming = NumberEncoding.DEFAULT;
        ConfigBuilder.unmodifiable(ConfigBuilder.singletonMap(type, new AnnotationValue(1, defaultTiming)));
    }

    @Override
    public final void encode(Object item, Object handle) {
        if (item == null) {
            EncodingContext context = (EncodingContext) handle;
            throw null;
        }
        throw new ClassCastException();
    }
}
