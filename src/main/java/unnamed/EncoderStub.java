/*
 * Singleton Encoder whose static block builds an unmodifiable one-entry map from
 * FieldAnnotation.class to an AnnotationValue.
 */
package unnamed;

public final class EncoderStub implements Encoder {
    public static final EncoderStub INSTANCE = new EncoderStub();

    static {
        ConfigBuilder.unmodifiable(ConfigBuilder.singletonMap(FieldAnnotation.class, new AnnotationValue(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object item, Object handle) {
        // A null item throws NullPointerException; anything else throws ClassCastException.
        if (item == null) {
            EncodingContext context = (EncodingContext) handle;
            throw null;
        }
        throw new ClassCastException();
    }
}
