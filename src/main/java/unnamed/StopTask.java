package unnamed;

import kotlin.jvm.functions.Function1;

/** Runs after the recorder's resources are released: finishes the stop with the release error. */
public final class StopTask implements Function1 {
    public final AudioRecorder recorder;
    public final boolean deleteFile;
    public final WeakCaptureCallback callback;
    public final int kind;

    public StopTask(AudioRecorder recorder, boolean deleteFile, WeakCaptureCallback callback, int kind) {
        this.recorder = recorder;
        this.deleteFile = deleteFile;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        this.recorder.finishStop(this.deleteFile, (Throwable) error, this.callback);
        return null;
    }
}
