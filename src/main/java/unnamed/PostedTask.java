package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * Hands a reminder event to Dart's event stream on the main thread (kind 8); when the stream was
 * cancelled meanwhile, the event is stored instead, to be read later.
 */
public final class PostedTask implements Runnable {
    public final EventSink sink;
    public final Map event;
    public final Context context;
    public final int kind;

    public PostedTask(EventSink sink, Map event, Context context, int kind) {
        this.sink = sink;
        this.event = event;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (ReminderManager.eventListener == this.sink) {
            this.sink.success(this.event);
        } else {
            ReminderManager.INSTANCE.appendEvent(this.context, this.event);
        }
    }
}
