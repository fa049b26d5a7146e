package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** The task that {@link DelegatingExecutorService} runs: a FutureTask that is also a yo2. */
public final class ScheduledFutureTask extends FutureTask implements yo2 {
    public ScheduledFutureTask(Callable callable) {
        super(callable);
    }
}
