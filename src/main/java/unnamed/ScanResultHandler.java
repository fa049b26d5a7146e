package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** Hands the barcodes found in an image file to a callback: the list, or null when none was found. */
public class ScanResultHandler {
    public final Function1 onResult;

    public ScanResultHandler(Function1 onResult) {
        this.onResult = onResult;
    }

    public void invoke(Object barcodes) {
        List list = (List) barcodes;
        this.onResult.invoke(list == null || list.isEmpty() ? null : list);
    }
}
