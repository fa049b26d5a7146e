package unnamed;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stand-in for FlutterFire's Pigeon result callback: answers the message with {@code [value]},
 * or with {@code [code, message, details]} for a failure.
 */
public class ReplyAdapter {
    public final MessageReply reply;
    public final int kind;

    public ReplyAdapter(MessageReply reply, int kind) {
        this.reply = reply;
        this.kind = kind;
    }

    /** Takes an {@link OutcomeHolder}. */
    public Object invoke(Object result) {
        Object value = ((OutcomeHolder) result).outcome.value;
        if (value instanceof Failure) {
            Throwable error = ((Failure) value).exception;
            this.reply.reply(Arrays.asList(error.getClass().getSimpleName(), error.getMessage(), null));
        } else {
            this.reply.reply(Collections.singletonList(value));
        }
        return null;
    }
}
