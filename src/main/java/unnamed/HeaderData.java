package unnamed;

import java.nio.ByteBuffer;

/** An AV1 OBU: its type and payload. */
public final class HeaderData {
    public final int type;
    public final ByteBuffer data;

    public HeaderData(int type, ByteBuffer data) {
        this.type = type;
        this.data = data;
    }
}
