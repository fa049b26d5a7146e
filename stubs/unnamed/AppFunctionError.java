package unnamed;

/** Stand-in for an app-functions error with its code (2: not found, 2001: cancelled, 0: unknown). */
public final class AppFunctionError extends AppFunctionFailure {
    public final int errorCode;

    public AppFunctionError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public AppFunctionError(int errorCode, String message) {
        this(message, errorCode);
    }
}
