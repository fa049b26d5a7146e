package unnamed;

/** A captured frame passed to {@link CaptureErrorPolicy#handleFrame}. */
public interface Frame {
}
