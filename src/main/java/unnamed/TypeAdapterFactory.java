package unnamed;

/** Gson's TypeAdapterFactory: gives the adapter for a type, or null when it does not handle it. */
public interface TypeAdapterFactory {
    TypeAdapter create(Analytics analytics, TypeToken typeToken);
}
