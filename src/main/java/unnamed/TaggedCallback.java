package unnamed;

import android.content.Context;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * A task picked by {@code kind}: 18 is the Bluetooth permission callback (target: the calls
 * helper and the reply), which replies whether BLUETOOTH_CONNECT is now granted; 14 is the
 * media-library folders task run by FeatureHost.
 */
public class TaggedCallback implements Invocable, Function1 {
    public final Object target;
    public final int kind;

    public TaggedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object granted) {
        if (this.kind == 18) {
            Pair pair = (Pair) this.target;
            ((ChannelReply) pair.getSecond()).success(((EventChannelHelper) pair.getFirst()).hasPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT"}));
            return null;
        }
        return invoke();
    }

    @Override
    public Object invoke() {
        if (this.kind == 14) {
            return MediaTask.folders((Context) ((FeatureHost) this.target).owner);
        }
        throw new IllegalStateException("Unknown task kind " + this.kind);
    }
}
