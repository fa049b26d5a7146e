package unnamed;

/** Gson's TypeAdapter: converts one type to and from JSON (subclasses do the work). */
public abstract class TypeAdapter {
}
