package unnamed;

import java.util.ArrayList;
import java.util.Map;

/** Kind 0: hands a conversation event to Dart's listeners (run on the main thread). */
public final class MessageEventTask implements Runnable {
    public final Map event;
    public final int kind;

    public MessageEventTask(Map event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object sink : new ArrayList(ShareHelper.listeners)) {
            ((EventSink) sink).success(this.event);
        }
    }
}
