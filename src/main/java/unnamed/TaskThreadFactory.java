package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** Makes the font loader's worker threads, each running at the given Android thread priority. */
public final class TaskThreadFactory implements ThreadFactory {
    public final int priority;

    public TaskThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(() -> {
            Process.setThreadPriority(this.priority);
            task.run();
        }, "fonts-loader");
    }
}
