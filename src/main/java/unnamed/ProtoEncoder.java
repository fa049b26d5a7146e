package unnamed;

public final class ProtoEncoder implements ValueEncoder {
    public static final ProtoEncoder INSTANCE;

    static {
        INSTANCE = new ProtoEncoder();
        ConfigBuilder.unmodifiable(ConfigBuilder.singletonMap(FieldAnnotation.class, new AnnotationValue(1, NumberEncoding.DEFAULT)));
        ConfigBuilder.unmodifiable(ConfigBuilder.singletonMap(FieldAnnotation.class, new AnnotationValue(2, NumberEncoding.DEFAULT)));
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
