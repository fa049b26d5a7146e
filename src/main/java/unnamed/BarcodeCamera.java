package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The barcode scanner's camera state: the scan mode and its busy window, the scanner, how a frame
 * becomes an InputImage, the bound camera, and where scan results and errors go.
 */
public class BarcodeCamera {
    public ScanMode mode = ScanMode.NORMAL;
    /** Set while a NORMAL-mode frame is analysed; cleared {@code busyDelayMillis} later. */
    public boolean busy;
    public long busyDelayMillis = 250;
    /** Scan a bitmap copy of the frame instead of its media Image. */
    public boolean useBitmap;
    /** (media Image, rotation degrees) to InputImage. */
    public Function2 imageConverter = (image, rotation) -> InputImage.fromMediaImage((Image) image, (Integer) rotation);
    public BarcodeScanner scanner;
    public CameraBinding binding;
    /** Told a Map of each scan that found barcodes: {@code barcodes}, {@code width}, {@code height}. */
    public final Function1 resultCallback;
    public final Function1 errorCallback;

    public BarcodeCamera(BarcodeScanner scanner, Function1 resultCallback, Function1 errorCallback) {
        this.scanner = scanner;
        this.resultCallback = resultCallback;
        this.errorCallback = errorCallback;
    }

    /** Closes the frame and recycles the bitmap copy, once. */
    public static void release(AtomicBoolean released, ValueBox bitmapRef, CameraFrame frame) {
        if (!released.compareAndSet(false, true)) {
            return;
        }
        frame.close();
        Bitmap bitmap = (Bitmap) bitmapRef.value;
        if (bitmap != null) {
            bitmap.recycle();
            bitmapRef.value = null;
        }
    }
}
