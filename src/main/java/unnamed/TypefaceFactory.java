package unnamed;

/** The Typeface builder in use. */
public final class TypefaceFactory {
    public static final TypefaceBuilder impl = new TypefaceBuilder();
}
