package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** A future transform: maps a value to a ListenableFuture (Guava's AsyncFunction role). */
public interface AsyncTransform {
    ListenableFuture apply(Object value);
}
