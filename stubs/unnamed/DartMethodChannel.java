package unnamed;

/**
 * Stand-in for Flutter's MethodChannel: a named channel on the engine's messenger.
 */
public class DartMethodChannel {
    public final EngineMessenger messenger;
    public final String name;

    public DartMethodChannel(EngineMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        this.messenger.send(this.name, method, arguments, callback);
    }

    public void setMethodCallHandler(CallHandler handler) {
        this.messenger.setMessageHandler(this.name, handler);
    }
}
