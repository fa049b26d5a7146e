package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for FlutterFire's step after the multi-factor sign-in task: hands on the task, its
 * result being the signed-in user's credential ({@code kind} 11: after a resolver's sign-in).
 */
public class ContinuationStep implements Continuation {
    public final FactorResolver resolver;
    public final int kind;

    public ContinuationStep(FactorResolver resolver, int kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return task;
    }
}
