package unnamed;

/**
 * A one-shot outcome callback. Kind 12: screen recording, target the ScreenRecordHelper and
 * result the channel reply; a success value (null once recording runs, the file path once it is
 * saved) or a failure message reaches Dart once. Kinds 0/1: app functions (target the host,
 * result the OutcomeReceiver). Also MultiHandler's supertype (no-arg constructor).
 */
public class ResultCallback {
    public final int kind;
    public final Object target;
    public final Object result;
    public final String caller;

    public ResultCallback() {
        this(-1, null, null);
    }

    public ResultCallback(int kind, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
        this.caller = null;
    }

    public ResultCallback(Object host, String caller, Object outcome, int kind) {
        this.kind = kind;
        this.target = host;
        this.result = outcome;
        this.caller = caller;
    }

    public void onSuccess(Object value) {
        if (this.kind == 12) {
            ((ScreenRecordHelper) this.target).pendingResult = null;
            if (this.result != null) {
                ((ChannelReply) this.result).success(value);
            }
        } else if (this.kind == 0 || this.kind == 1) {
            ((android.os.OutcomeReceiver) this.result).onResult(value);
        }
    }

    public void onError(Throwable error) {
        if (this.kind == 12) {
            onSuccess("Could not start recording: " + error.getMessage());
        } else if (this.kind == 0 || this.kind == 1) {
            ((android.os.OutcomeReceiver) this.result).onError(error);
        }
    }
}
