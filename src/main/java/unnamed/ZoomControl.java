package unnamed;

/** A camera's control (the role of CameraX's CameraControl). */
public interface ZoomControl {
}
