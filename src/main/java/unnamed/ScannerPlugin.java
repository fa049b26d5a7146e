package unnamed;

/** The barcode scanner plugin's state: its camera. */
public class ScannerPlugin {
    public BarcodeCamera camera;

    public ScannerPlugin(BarcodeCamera camera) {
        this.camera = camera;
    }
}
