package unnamed;

/** Answers a camera's request for a surface to draw the preview on. */
public interface SurfaceRequestHandler {
    void configureSurface(SurfaceOrder order);
}
