package io.flutter.embedding.engine.loader;

/** Stand-in for Flutter's FlutterLoader: its application info is set once an engine has started. */
public final class FlutterLoader {
    public Object flutterApplicationInfo;
}
