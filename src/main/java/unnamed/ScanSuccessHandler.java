/*
 * Receives the barcodes detected in one camera frame and turns each one into a map of its raw
 * value and format. The resulting list, together with the image width and height, goes to the
 * camera's result callback, and the frame is released afterwards.
 */
package unnamed;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Sends the barcodes found in a camera frame to the camera's result callback, then releases the frame. */
public class ScanSuccessHandler {
    public final BarcodeCamera camera;
    public final CameraFrame frame;
    public final InputImage image;
    public final AtomicBoolean released;
    public final ValueBox bitmapRef;

    public ScanSuccessHandler(BarcodeCamera camera, CameraFrame frame, InputImage image, AtomicBoolean released,
            ValueBox bitmapRef) {
        this.camera = camera;
        this.frame = frame;
        this.image = image;
        this.released = released;
        this.bitmapRef = bitmapRef;
    }

    public void invoke(Object barcodes) {
        List found = new ArrayList();
        for (Object item : (List) barcodes) {
            Barcode barcode = (Barcode) item;
            Map map = new LinkedHashMap();
            map.put("rawValue", barcode.getRawValue());
            map.put("format", barcode.getFormat());
            found.add(map);
        }
        // A frame with no barcodes, or a camera with no callback set, sends nothing, so the
        // callback only ever gets a non-empty barcode list.
        if (!found.isEmpty() && this.camera.resultCallback != null) {
            Map result = new LinkedHashMap();
            result.put("barcodes", found);
            result.put("width", this.image.getWidth());
            result.put("height", this.image.getHeight());
            this.camera.resultCallback.invoke(result);
        }
        // Release follows both the send and the no-send case, and it is given the shared released
        // flag and bitmap holder along with the frame.
        BarcodeCamera.release(this.released, this.bitmapRef, this.frame);
    }
}
