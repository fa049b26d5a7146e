package unnamed;

/** One analytics event waiting in a batch. */
public interface BatchItem {
}
