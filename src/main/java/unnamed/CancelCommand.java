package unnamed;

/** Tells the capture loop to end the recording and delete the file. */
public final class CancelCommand {
    public static final CancelCommand INSTANCE = new CancelCommand();

    private CancelCommand() {
    }
}
