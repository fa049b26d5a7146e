/*
 * Continuation for a suspending call to CoroutineSupport.execute. invokeSuspend stores the resumed
 * result, sets the sign bit of label, and re-enters execute with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineStateMachine extends ContinuationImpl {
  public int label;
  public Object key;
  public Object value;
  public Object result;
  public CoroutineScope scope;

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;

    return CoroutineSupport.execute(null, null, null, null, this);
  }

  public CoroutineStateMachine(Continuation completion) {
    super(completion);
  }

}
