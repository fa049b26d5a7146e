package unnamed;

import java.util.List;

/**
 * Stand-in for Flutter's PlatformViewTouch: a touch on a platform view. pointerCoords holds one
 * list of nine doubles a pointer (orientation, pressure, size, tool major/minor, touch
 * major/minor, x, y); pointerProperties one [id, toolType] a pointer.
 */
public final class TouchPayload {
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
