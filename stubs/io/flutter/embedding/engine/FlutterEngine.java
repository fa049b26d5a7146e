package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.loader.FlutterApplicationInfo;
import io.flutter.plugin.platform.PlatformViewsController;

import unnamed.FlutterInfo;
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
        FlutterInfo loader = (FlutterInfo) ShareContext.getInstance().loader;
        if (loader.config == null) {
            FlutterApplicationInfo config = new FlutterApplicationInfo();
            config.flutterAssetsDir = "flutter_assets";
            loader.config = config;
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
