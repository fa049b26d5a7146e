package unnamed;

/** A posted task picked by {@code kind}: 28 ends the barcode camera's busy window. */
public class TaggedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaggedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind != 28) {
            throw new IllegalStateException("Unknown task kind " + this.kind);
        }
        ((BarcodeCamera) this.target).busy = false;
    }
}
