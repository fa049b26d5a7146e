package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

/** Completes a pending result once (the role of CallbackToFutureAdapter.Completer). */
public class Completer {
    public final TaskCompletionSource source = new TaskCompletionSource();

    public boolean set(Object value) {
        return this.source.trySetResult(value);
    }

    public boolean setException(Throwable error) {
        Exception e = error instanceof Exception ? (Exception) error : new RuntimeException(error);
        return this.source.trySetException(e);
    }

    public boolean setCancelled() {
        return this.source.trySetException(new CancellationException());
    }

    public Task task() {
        return this.source.getTask();
    }
}
