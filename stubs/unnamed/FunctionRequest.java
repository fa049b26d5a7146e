package unnamed;

/** Stand-in for androidx.appfunctions' ExecuteAppFunctionRequest: which function to run. */
public final class FunctionRequest {
    public final String functionIdentifier;

    public FunctionRequest(String functionIdentifier) {
        this.functionIdentifier = functionIdentifier;
    }
}
