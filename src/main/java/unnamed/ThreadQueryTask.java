package unnamed;

import io.flutter.plugin.common.MethodCall;

import org.renlebex.android.MainActivity;

/**
 * Runs a query off the main thread and replies with its rows on the UI thread. Kind 0: the
 * messages of SMS/MMS thread {@code id}; kind 1: the calls received since {@code id}.
 */
public final class ThreadQueryTask implements Runnable {
    public final EventChannelHelper helper;
    public final long id;
    public final ChannelReply result;
    public final int kind;
    /** Kind 0: the Dart call, whose arguments (limit) the thread is read with. */
    public final MethodCall call;

    public ThreadQueryTask(EventChannelHelper helper, long id, ChannelReply result, int kind) {
        this(helper, id, result, kind, null);
    }

    public ThreadQueryTask(EventChannelHelper helper, long id, ChannelReply result, int kind, MethodCall call) {
        this.helper = helper;
        this.id = id;
        this.result = result;
        this.kind = kind;
        this.call = call;
    }

    @Override
    public void run() {
        MainActivity activity = (MainActivity) this.helper.activity;
        if (this.kind == 1) {
            // Kind 1: the calls received since {@code id} (epoch ms)
            Object calls = CallLogCallback.readCalls(activity, "type = ? AND date >= ?",
                    new String[]{"1", String.valueOf(this.id)}, Integer.MAX_VALUE);
            activity.runOnUiThread(() -> this.result.success(calls));
            return;
        }
        ContextHolder holder = new ContextHolder();
        holder.activity = activity;
        Object messages = new SmsThreadLoader(holder, this.id, this.call).invoke();
        activity.runOnUiThread(() -> this.result.success(messages));
    }
}
