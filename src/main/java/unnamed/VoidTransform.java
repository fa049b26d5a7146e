package unnamed;

/** A transform whose result is Void. */
public interface VoidTransform {
    Object applyVoid(Object value);
}
