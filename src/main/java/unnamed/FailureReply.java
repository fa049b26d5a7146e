package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** Replies a failed verifier Task: kind 6 (supported) false, kind 7 (verify) null. */
public class FailureReply implements OnFailureListener {
    public final ChannelReply reply;
    public final int kind;

    public FailureReply(ChannelReply reply, int kind) {
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        this.reply.success(this.kind == 6 ? Boolean.FALSE : null);
    }
}
