package unnamed;

/** Tells the capture loop to end the recording and keep the file. */
public final class FinishCommand {
    public static final FinishCommand INSTANCE = new FinishCommand();

    private FinishCommand() {
    }
}
