package unnamed;

/** Replies a verifier Task's result: kind 2 the "supported" Boolean, kind 3 the "verify" result. */
public class TaskReplyRelay {
    public final ChannelReply reply;
    public final int kind;

    public TaskReplyRelay(ChannelReply reply, int kind) {
        this.reply = reply;
        this.kind = kind;
    }

    public void invoke(Object value) {
        if (this.kind == 2) {
            this.reply.success(Boolean.TRUE.equals(value));
        } else {
            this.reply.success(value);
        }
    }
}
