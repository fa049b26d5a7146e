package unnamed;

/** Stand-in for androidx.appfunctions' AppFunctionException: a failed app-function call. */
public class AppFunctionFailure extends Exception {
    public AppFunctionFailure(String message) {
        super(message);
    }
}
