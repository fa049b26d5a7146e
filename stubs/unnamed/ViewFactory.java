package unnamed;

import android.util.LongSparseArray;

import java.nio.ByteBuffer;

/** Stand-in for Flutter's PlatformViewFactory: decodes creation parameters; its owner holds the views by handle. */
public final class ViewFactory {
    public final ArgsCodec argsCodec;
    public final Owner owner;

    public ViewFactory(ArgsCodec argsCodec, Owner owner) {
        this.argsCodec = argsCodec;
        this.owner = owner;
    }

    public interface ArgsCodec {
        Object decodeMessage(ByteBuffer message);
    }

    public static final class Owner {
        public final LongSparseArray<RegisteredView> entries = new LongSparseArray<>();
    }
}
