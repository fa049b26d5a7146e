package unnamed;

/** Tells the capture loop to stop; the callback then hears the outcome. */
public final class StopCommand {
    public final boolean deleteFile;
    public final WrappeddWeakReference callback;

    public StopCommand(boolean deleteFile, WrappeddWeakReference callback) {
        this.deleteFile = deleteFile;
        this.callback = callback;
    }
}
