package unnamed;

/** Stand-in for Flutter's MethodChannel, under its short name; {@code a} is invokeMethod. */
public final class v03 extends DartMethodChannel {
    public v03(EngineMessenger messenger, String name) {
        super(messenger, name);
    }

    public void a(String method, Object arguments, MethodResult callback) {
        invokeMethod(method, arguments, callback);
    }
}
