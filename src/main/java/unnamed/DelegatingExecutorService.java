/*
 * ExecutorService that forwards execution and lifecycle calls to a wrapped delegate and wraps
 * every task as a Guava ListenableFutureTask. submit goes through AbstractExecutorService, which
 * builds the task with newTaskFor and then calls execute. As a result, each returned Future is a
 * ListenableFuture that runs on the delegate. close shuts the delegate down and waits for it to
 * terminate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService
    implements AutoCloseable, ExecutorService {
  public final ExecutorService delegate;

  public DelegatingExecutorService(ExecutorService delegate) {
    super();
    this.delegate = delegate;
  }

  @Override
  public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
    // Executors.callable adapts the runnable so that it returns value on success.
    return ListenableFutureTask.create(
        Executors.callable(runnable, value));
  }

  @Override
  public final RunnableFuture newTaskFor(Callable callable) {
    return ListenableFutureTask.create(callable);
  }

  @Override
  public final Future submit(Runnable runnable) {
    // The cast holds because both newTaskFor overloads return a ListenableFutureTask.
    return (ListenableFuture)super.submit(runnable);
  }

  @Override
  public final Future submit(Runnable runnable, Object value) {
    return (ListenableFuture)super.submit(runnable, value);
  }

  @Override
  public final Future submit(Callable callable) {
    return (ListenableFuture)super.submit(callable);
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return this.delegate.awaitTermination(timeout, unit);
  }

  @Override
  public void close() {
    // The common ForkJoinPool is never shut down; close returns at once for it.
    if (this.delegate == ForkJoinPool.commonPool()) {
      return;
    }

    boolean terminated = isTerminated();
    if (!terminated) {
      shutdown();
      boolean interrupted = false;
      while (!terminated) {
        try {
          // Waits in one-day slices until the delegate terminates.
          terminated = awaitTermination(1L, TimeUnit.DAYS);
        } catch (InterruptedException interruptedException) {
          // The first interrupt triggers shutdownNow, and later interrupts only continue the wait.
          // The thread's interrupt flag is restored once termination is reached.
          if (!interrupted) {
            shutdownNow();
            interrupted = true;
          }
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  @Override
  public final void execute(Runnable runnable) {
    this.delegate.execute(runnable);
  }

  @Override
  public final boolean isShutdown() {
    return this.delegate.isShutdown();
  }

  @Override
  public final boolean isTerminated() {
    return this.delegate.isTerminated();
  }

  @Override
  public final void shutdown() {
    this.delegate.shutdown();
  }

  @Override
  public final List shutdownNow() {
    return this.delegate.shutdownNow();
  }

  @Override
  public final String toString() {
    ExecutorService service = this.delegate;
    String superString = super.toString();
    String serviceString = String.valueOf(service);
    // The capacity fits the result exactly: both strings plus the two brackets.
    StringBuilder builder = new StringBuilder(superString.length() + 1 + serviceString.length() + 1);
    return builder.append(superString).append("[").append(serviceString).append("]").toString();
  }

}
