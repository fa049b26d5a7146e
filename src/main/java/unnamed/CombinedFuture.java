package unnamed;

/** CameraX's ListFuture: its result is set through the completer attached to it (once). */
public final class CombinedFuture {
    public Completer completer;
}
