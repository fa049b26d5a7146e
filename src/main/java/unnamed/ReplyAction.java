package unnamed;

import android.app.PendingIntent;

/** A captured notification reply action: its inputs and the intent that delivers the reply. */
public final class ReplyAction {
    public final ReplyInput[] remoteInputs;
    public final PendingIntent actionIntent;

    public ReplyAction(ReplyInput[] remoteInputs, PendingIntent actionIntent) {
        this.remoteInputs = remoteInputs;
        this.actionIntent = actionIntent;
    }
}
