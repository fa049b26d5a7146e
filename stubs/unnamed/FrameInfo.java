package unnamed;

/** Stand-in for CameraX's ImageInfo: a frame's rotation and timestamp. */
public class FrameInfo {
    private final int rotationDegrees;
    public final long timestamp;

    public FrameInfo(int rotationDegrees, long timestamp) {
        this.rotationDegrees = rotationDegrees;
        this.timestamp = timestamp;
    }

    public int rotationDegrees() {
        return this.rotationDegrees;
    }
}
