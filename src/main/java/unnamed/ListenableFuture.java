package unnamed;

import java.util.concurrent.Future;

/** Guava's ListenableFuture, as far as it is used here: a Future. */
public interface ListenableFuture extends Future {
}
