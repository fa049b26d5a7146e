package unnamed;

/** The image format in which analysed frames are streamed to Dart. */
public enum OutputFormat {
    JPEG,
    YUV_420_888,
    NV21,
    RGBA_8888
}
