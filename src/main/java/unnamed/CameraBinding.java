package unnamed;

/** A bound camera (the role of CameraX's Camera): gives its control. */
public class CameraBinding {
    public final ZoomControl control;

    public CameraBinding(ZoomControl control) {
        this.control = control;
    }

    public ZoomControl control() {
        return this.control;
    }
}
