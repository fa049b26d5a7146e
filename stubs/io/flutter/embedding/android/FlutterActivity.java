package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformViewsController;

/**
 * Stand-in for Flutter's FlutterActivity: on create it builds the engine and lets the subclass
 * configure it (register its channels); on destroy it stops the engine.
 */
public class FlutterActivity extends Activity {
    public FlutterEngine engine;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.engine = new FlutterEngine(this, null, new PlatformViewsController(), true, false);
        configureFlutterEngine(this.engine);
    }

    public void configureFlutterEngine(FlutterEngine engine) {
    }

    protected void onDestroy() {
        if (this.engine != null) {
            this.engine.destroy();
        }
        super.onDestroy();
    }
}
