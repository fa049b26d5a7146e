package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.loader.FlutterApplicationInfo;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.platform.PlatformViewsController;

import unnamed.ShareContext;

/**
 * Stand-in for Flutter's FlutterEngine: no Dart VM runs, so it holds the executor and its
 * messenger, and does the loader's start-up so the Flutter assets' path is known.
 */
public final class FlutterEngine {
    public final Context context;
    public final PlatformViewsController platformViewsController;
    public DartExecutor executor;

    public FlutterEngine(Context context, String[] dartVmArgs, PlatformViewsController platformViewsController,
            boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        this.context = context;
        this.platformViewsController = platformViewsController;
        FlutterLoader loader = (FlutterLoader) ShareContext.getInstance().loader;
        if (loader.flutterApplicationInfo == null) {
            FlutterApplicationInfo config = new FlutterApplicationInfo();
            config.flutterAssetsDir = "flutter_assets";
            loader.flutterApplicationInfo = config;
        }
        this.executor = new DartExecutor(new DartMessenger());
    }

    /** Stops the engine: its channels lose their handlers. */
    public void destroy() {
        if (this.executor != null) {
            ((DartMessenger) this.executor.messenger).handlers.clear();
            this.executor = null;
        }
    }
}
