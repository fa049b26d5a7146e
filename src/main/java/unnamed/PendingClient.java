package unnamed;

/** A client waiting to be registered (only held here). */
public interface PendingClient {
}
