package unnamed;

import java.io.IOException;

/** An audio recorder: start, stop with a result callback, finish or cancel from outside, peak level. */
public interface Recorder {
    AudioConfig start() throws IOException, IllegalAccessException;

    void stop(boolean deleteFile, WeakCaptureCallback resultCallback);

    boolean enqueueFinish();

    boolean enqueueCancel();

    /** The last peak level in dBFS; -160 when not recording. */
    double getPeakLevel();
}
