package unnamed;

/** A captured notification RemoteInput, by its result key. */
public final class ReplyInput {
    public final String resultKey;

    public ReplyInput(String resultKey) {
        this.resultKey = resultKey;
    }
}
