package unnamed;

/**
 * A function object (Kotlin's Function0 and Function1 under one name): an implementation
 * overrides the arity its callers use.
 */
public interface Invocable {
    default Object invoke() {
        throw new UnsupportedOperationException("invoke() takes an argument here");
    }

    default Object invoke(Object value) {
        throw new UnsupportedOperationException("invoke(Object) takes no argument here");
    }
}
