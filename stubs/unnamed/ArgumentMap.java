package unnamed;

/** Stand-in for Flutter's MethodCall under a second name; {@code get} is {@code argument}. */
public final class ArgumentMap extends CallArgs {
    public ArgumentMap(String method, Object arguments) {
        super(method, arguments);
    }

    public Object get(String key) {
        return argument(key);
    }
}
