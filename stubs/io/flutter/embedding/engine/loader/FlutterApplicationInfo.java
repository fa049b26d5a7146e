package io.flutter.embedding.engine.loader;

/** Stand-in for Flutter's FlutterApplicationInfo: where the Flutter assets are. */
public final class FlutterApplicationInfo {
    public String flutterAssetsDir;
}
