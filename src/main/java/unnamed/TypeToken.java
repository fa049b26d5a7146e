package unnamed;

/** Gson's TypeToken, as far as used here: the raw class of the type asked for. */
public final class TypeToken {
    public final Class rawType;

    public TypeToken(Class rawType) {
        this.rawType = rawType;
    }
}
