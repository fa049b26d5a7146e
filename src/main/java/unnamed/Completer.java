package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;


/** Completes a pending result once (the role of CallbackToFutureAdapter.Completer). */
public class Completer {
    public final TaskCompletionSource source = new TaskCompletionSource();

    public boolean set(Object value) {
        return this.source.trySetResult(value);
    }

    public Task task() {
        return this.source.getTask();
    }
}
