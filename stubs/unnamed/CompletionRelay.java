package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

/** Stand-in for FlutterFire's task listener: boxes a finished task's result or failure for the reply adapter. */
public class CompletionRelay implements OnCompleteListener {
    public final ReplyAdapter adapter;
    public final int kind;

    public CompletionRelay(ReplyAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        Object value;
        if (task.isSuccessful()) {
            value = task.getResult();
        } else {
            Exception e = task.getException();
            value = Outcomes.failure(e != null ? e : new CancellationException("Task was cancelled"));
        }
        this.adapter.invoke(new OutcomeHolder(new Outcome(value)));
    }
}
