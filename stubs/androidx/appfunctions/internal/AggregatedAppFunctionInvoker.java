package androidx.appfunctions.internal;

/** Stand-in for androidx.appfunctions' generated invoker (the service is given it; it is not called). */
public class AggregatedAppFunctionInvoker {
}
