package unnamed;

/** Kotlin's Continuation: resumed with the result of the suspended call. */
public interface Continuation2 {
    void resumeWith(Object result);
}
