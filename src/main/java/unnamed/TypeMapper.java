/*
 * Converts an object into a MappedValue and reports its value Class.
 */
package unnamed;

public interface TypeMapper {
    public abstract MappedValue convert(Object obj);

    public abstract Class getValueClass();
}
