package unnamed;

/** A buffer cannot be grown to the size required. */
public final class BufferTooSmallException extends IllegalStateException {
    public BufferTooSmallException(String message) {
        super(message);
    }
}
