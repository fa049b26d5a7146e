package unnamed;

/** Stand-in for Flutter's FlutterLoader: its config is set once an engine has started. */
public final class FlutterInfo {
    public Object config;
}
