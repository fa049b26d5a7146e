package unnamed;

/** Holds where a codec's errors are reported. */
public final class CodecHolder {
    public final ErrorSink errorSink;

    public CodecHolder(ErrorSink errorSink) {
        this.errorSink = errorSink;
    }

    public interface ErrorSink {
        void reportError(String message, int code, Throwable error);
    }
}
