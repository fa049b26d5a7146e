package unnamed;

/** Answers a contacts copy on its channel: the number of contacts copied, or the error. */
public final class CopyCallback {
    public final ChannelReply result;

    public CopyCallback(ChannelReply result) {
        this.result = result;
    }

    public void onCopied(int count) {
        this.result.success(count);
    }

    public void onFailed(Exception e) {
        this.result.error("copyFailed", e.getMessage(), null);
    }
}
