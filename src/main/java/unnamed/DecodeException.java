package unnamed;

/** A bitstream uses a feature the parser does not support. */
public final class DecodeException extends Exception {
    public DecodeException() {
        super("Unsupported bitstream");
    }
}
