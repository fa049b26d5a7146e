package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kotlin's ContinuationImpl: the state machine of a suspend function. resumeWith runs it again, and
 * once it finishes (does not suspend) its result goes to the caller's continuation.
 */
public abstract class ContinuationImpl implements Continuation2 {
    public final Continuation2 completion;

    public ContinuationImpl(Continuation2 completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && this.completion != null) {
            this.completion.resumeWith(outcome);
        }
    }
}
