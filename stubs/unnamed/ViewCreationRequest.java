package unnamed;

import java.nio.ByteBuffer;

/** Stand-in for Flutter's PlatformViewCreationRequest. */
public final class ViewCreationRequest {
    public final int viewId;
    public final String viewType;
    public final int direction;
    public final ByteBuffer params;

    public ViewCreationRequest(int viewId, String viewType, int direction, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.direction = direction;
        this.params = params;
    }
}
