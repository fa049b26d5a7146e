package unnamed;

/** The values of one {@link FieldAnnotation}: field tag and integer encoding. */
public final class AnnotationValue {
    public final int tag;
    public final NumberEncoding intEncoding;

    public AnnotationValue(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }
}
