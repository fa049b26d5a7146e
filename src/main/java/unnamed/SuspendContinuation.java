package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PendingClient pendingClient;
    public int savedIndex;
    public final DynamicClientHandler handler;

    public SuspendContinuation(DynamicClientHandler dynamicClientHandler, Continuation completion) {
        super(completion);
        this.handler = dynamicClientHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.registerClient(null, this);
    }
}
