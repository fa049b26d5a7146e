package unnamed;

/** Stand-in for Flutter's MethodChannel built with a codec; calls pass as objects, so the codec is kept only. */
public final class MethodCallChannel extends DartMethodChannel {
    public final Object codec;

    public MethodCallChannel(EngineMessenger messenger, String name, Object codec) {
        super(messenger, name);
        this.codec = codec;
    }

    public void setCallHandler(CallHandler handler) {
        setMethodCallHandler(handler);
    }
}
