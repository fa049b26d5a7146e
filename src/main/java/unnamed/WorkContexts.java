package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where background work runs (the role of Kotlin's Dispatchers.IO). */
public final class WorkContexts {
    public static final Executor background = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "background-work");
        thread.setDaemon(true);
        return thread;
    });
}
