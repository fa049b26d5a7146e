package unnamed;

/** Stand-in for Play services' RemoteCall: runs a call on a client, completing a TaskCompletionSource. */
public interface TaskCallback {
    void accept(Object client, Object taskCompletionSource);
}
