package unnamed;

/** Replies once when a transcode ends: true when it completed, false on error. */
public class TranscodeListener {
    public final ChannelReply reply;
    private boolean replied;

    public TranscodeListener(ChannelReply reply) {
        this.reply = reply;
    }

    public void onCompleted() {
        answer(true);
    }

    public void onError(Exception error) {
        answer(false);
    }

    private void answer(boolean done) {
        if (!this.replied) {
            this.replied = true;
            this.reply.success(done);
        }
    }
}
