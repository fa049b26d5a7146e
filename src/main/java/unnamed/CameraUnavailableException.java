package unnamed;

/** Thrown when the camera is not bound. */
public class CameraUnavailableException extends Exception {
    public CameraUnavailableException() {
        super("Camera is not bound");
    }
}
