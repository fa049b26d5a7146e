package unnamed;

import io.flutter.view.TextureRegistry;

/** Ends a camera's surface request when Flutter releases the producer's surface. */
public class SurfaceCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final SurfaceOrder order;
    public final int kind;

    public SurfaceCallback(SurfaceOrder order, int kind) {
        this.order = order;
        this.kind = kind;
    }

    @Override
    public void onSurfaceCleanup() {
        this.order.invalidate();
    }
}
