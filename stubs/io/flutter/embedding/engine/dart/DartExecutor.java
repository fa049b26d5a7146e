package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.List;

/**
 * Stand-in for Flutter's DartExecutor: holds the messenger and records the entrypoint it was
 * asked to run, since there is no Dart VM here.
 */
public final class DartExecutor {
    public final BinaryMessenger messenger;
    public DartEntrypoint entrypoint;

    public DartExecutor(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void execute(DartEntrypoint entrypoint, List arguments) {
        this.entrypoint = entrypoint;
        Log.i("DartExecutor", "run " + entrypoint.functionName + " from " + entrypoint.pathToBundle);
    }

    /** Stand-in for Flutter's DartEntrypoint: the bundle path and the Dart function to run. */
    public static final class DartEntrypoint {
        public final String pathToBundle;
        public final String functionName;

        public DartEntrypoint(String pathToBundle, String functionName) {
            this.pathToBundle = pathToBundle;
            this.functionName = functionName;
        }
    }
}
