package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The task that {@link DelegatingExecutorService} runs: a FutureTask that is also a ListenableFuture. */
public final class ScheduledFutureTask extends FutureTask implements ListenableFuture {
    public ScheduledFutureTask(Callable callable) {
        super(callable);
    }
}
