package unnamed;

import io.flutter.embedding.engine.loader.FlutterLoader;

/**
 * Shared app state: the Flutter loader (FlutterInjector's, see {@link FlutterLoader}), the activity
 * that shares and replies go through, and the media controller.
 */
public final class ShareContext {
    private static final ShareContext instance = new ShareContext();

    public Object loader = new FlutterLoader();
    public Object activity;
    public Object controller;

    public static ShareContext getInstance() {
        return instance;
    }
}
