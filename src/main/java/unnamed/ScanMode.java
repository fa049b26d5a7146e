package unnamed;

/** How often the barcode camera analyses frames: NORMAL one per delay window, UNRESTRICTED every frame. */
public enum ScanMode {
    NORMAL,
    UNRESTRICTED
}
