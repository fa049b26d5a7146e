package unnamed;

import android.os.CancellationSignal;

/** Stand-in for the app-functions service side that runs a function and answers through the callback. */
public interface AppFunctionHandler {
    void onExecuteFunction(FunctionRequest request, CancellationSignal signal, ResultCallback callback);
}
