package unnamed;

/** Marks an iterator that Kotlin code sees as read-only. */
public interface IteratorMarker {
}
