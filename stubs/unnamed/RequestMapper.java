package unnamed;

/** Stand-in for androidx.appfunctions' request conversion: platform or sidecar request to the library's request. */
public final class RequestMapper {
    public static FunctionRequest mapPlatformRequest(android.app.appfunctions.ExecuteAppFunctionRequest request,
            ParameterSet parameters) {
        return new FunctionRequest(request.getFunctionIdentifier());
    }

    public static FunctionRequest mapExtensionRequest(
            com.android.extensions.appfunctions.ExecuteAppFunctionRequest request, ParameterSet parameters) {
        return new FunctionRequest(request.getFunctionIdentifier());
    }
}
