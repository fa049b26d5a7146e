/*
 * Adapts a Play services Task success callback: the result is passed unchanged to TaskReplyRelay,
 * whose own kind decides what is replied.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

/** Passes a Task's result to a TaskReplyRelay. */
public class SuccessRelay implements OnSuccessListener {
    public final TaskReplyRelay relay;
    public final int kind;

    public SuccessRelay(TaskReplyRelay relay, int kind) {
        this.relay = relay;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        this.relay.invoke(value);
    }
}
