package unnamed;

/** Told the message of an error (Kotlin's Function1 taking a String). */
public interface ErrorCallback {
    void invoke(String message);
}
