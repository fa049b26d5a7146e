package unnamed;

/** Tells the capture loop to stop; the callback then hears the outcome. */
public final class StopCommand {
    public final boolean deleteFile;
    public final WeakCaptureCallback callback;

    public StopCommand(boolean deleteFile, WeakCaptureCallback callback) {
        this.deleteFile = deleteFile;
        this.callback = callback;
    }
}
