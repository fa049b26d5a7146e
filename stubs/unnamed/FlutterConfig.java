package unnamed;

/** Stand-in for Flutter's FlutterApplicationInfo: where the Flutter assets are. */
public final class FlutterConfig {
    public String bundlePath;
}
