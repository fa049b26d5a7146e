package com.android.extensions.appfunctions;

/** Stand-in for the app-functions sidecar's ExecuteAppFunctionRequest: the function to run. */
public final class ExecuteAppFunctionRequest {
    private final String functionIdentifier;

    public ExecuteAppFunctionRequest(String functionIdentifier) {
        this.functionIdentifier = functionIdentifier;
    }

    public String getFunctionIdentifier() {
        return this.functionIdentifier;
    }
}
