package unnamed;

/** Stand-in for androidx.appfunctions' ExecuteAppFunctionResponse: the value a function returned. */
public final class FunctionResponse {
    public final Object result;

    public FunctionResponse(Object result) {
        this.result = result;
    }
}
