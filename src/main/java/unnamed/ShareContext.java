package unnamed;

/**
 * Shared app state: the Flutter loader (FlutterInjector's, see {@link FlutterInfo}), the activity
 * that shares and replies go through, and the media controller.
 */
public final class ShareContext {
    private static final ShareContext instance = new ShareContext();

    public Object loader = new FlutterInfo();
    public Object activity;
    public Object controller;

    public static ShareContext getInstance() {
        return instance;
    }
}
