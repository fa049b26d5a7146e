package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.List;

/**
 * Stand-in for Flutter's DartExecutor: holds the messenger and records the entrypoint it was
 * asked to run, since there is no Dart VM here.
 */
public final class DartExecutorHolder {
    public final BinaryMessenger messenger;
    public DartEntrypoint entrypoint;

    public DartExecutorHolder(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void execute(DartEntrypoint entrypoint, List arguments) {
        this.entrypoint = entrypoint;
        Log.i("DartExecutor", "run " + entrypoint.functionName + " from " + entrypoint.pathToBundle);
    }
}
