/*
 * A checked export exception that carries a numeric error code, which also appears in its message;
 * create does the same as the constructor.
 */
package unnamed;

/** media3's ExportException: 1000 unspecified, 2000 asset-loader failure. */
public final class ExportFailure extends Exception {
    public final int errorCode;

    public ExportFailure(int errorCode, Throwable cause) {
        super("Export failed with code " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public static ExportFailure create(int errorCode, Throwable cause) {
        return new ExportFailure(errorCode, cause);
    }
}
