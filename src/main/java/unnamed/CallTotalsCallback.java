package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Once the call-log permission is answered: counts the calls since {@code since} (epoch ms) by
 * type, with their total count and seconds, and replies the Map; null without the permission.
 */
public class CallTotalsCallback implements Function1 {
    public final EventChannelHelper controller;
    public final ChannelReply reply;
    public final long since;

    public CallTotalsCallback(EventChannelHelper controller, ChannelReply reply, long since) {
        this.controller = controller;
        this.reply = reply;
        this.since = since;
    }

    @Override
    public Object invoke(Object granted) {
        CallLogCallback.replyFromLog(this.controller, this.reply, () -> {
            List calls = CallLogCallback.readCalls(this.controller.activity, "date >= ?",
                    new String[]{String.valueOf(this.since)}, Integer.MAX_VALUE);
            Map totals = new LinkedHashMap();
            long seconds = 0;
            for (Object row : calls) {
                Map call = (Map) row;
                Object type = call.get("type");
                totals.put(type, ((Integer) totals.getOrDefault(type, 0)) + 1);
                seconds += (Long) call.get("duration");
            }
            totals.put("total", calls.size());
            totals.put("seconds", seconds);
            return totals;
        });
        return null;
    }
}
