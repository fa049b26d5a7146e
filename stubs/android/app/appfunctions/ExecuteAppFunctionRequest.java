package android.app.appfunctions;

/** Stand-in for the platform's ExecuteAppFunctionRequest (API 36, not in android-all 35): the function to run. */
public final class ExecuteAppFunctionRequest {
    private final String functionIdentifier;

    public ExecuteAppFunctionRequest(String functionIdentifier) {
        this.functionIdentifier = functionIdentifier;
    }

    public String getFunctionIdentifier() {
        return this.functionIdentifier;
    }
}
