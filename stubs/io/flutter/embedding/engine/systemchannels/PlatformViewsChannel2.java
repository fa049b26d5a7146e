package io.flutter.embedding.engine.systemchannels;

import java.nio.ByteBuffer;
import java.util.List;

/** Stand-in for Flutter's PlatformViewsChannel2: only its creation request and touch classes. */
public final class PlatformViewsChannel2 {
    /** Stand-in for Flutter's PlatformViewsChannel2.PlatformViewCreationRequest. */
    public static final class PlatformViewCreationRequest {
        public final int viewId;
        public final String viewType;
        public final int direction;
        public final ByteBuffer params;

        public PlatformViewCreationRequest(int viewId, String viewType, int direction, ByteBuffer params) {
            this.viewId = viewId;
            this.viewType = viewType;
            this.direction = direction;
            this.params = params;
        }
    }

    /**
     * Stand-in for Flutter's PlatformViewsChannel2.PlatformViewTouch: a touch on a platform view.
     * pointerCoords holds one list of nine doubles a pointer (orientation, pressure, size, tool
     * major/minor, touch major/minor, x, y); pointerProperties one [id, toolType] a pointer.
     */
    public static final class PlatformViewTouch {
        public int viewId;
        public long downTime;
        public long eventTime;
        public int action;
        public int pointerCount;
        public List<?> pointerProperties;
        public List<?> pointerCoords;
        public int metaState;
        public int buttonState;
        public float xPrecision;
        public float yPrecision;
        public int deviceId;
        public int edgeFlags;
        public int source;
        public int flags;
        public long motionEventId;
    }
}
