package unnamed;

/** A one-argument function whose result is Void. */
public interface VoidFunction {
    Object invoke(Object value);
}
