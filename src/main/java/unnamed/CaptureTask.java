package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * The capture loop: reads PCM from the session, writes silence while the recorder is silenced,
 * updates the peak level and feeds the encoder until a command arrives or reading fails; then
 * releases the recorder's resources and reports the end (a stop to its callback, a finish or
 * cancel to the recorder's callback; cancel deletes the file).
 */
public final class CaptureTask implements Runnable {
    public final AudioRecorder recorder;
    public final int kind;

    public CaptureTask(AudioRecorder recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public void run() {
        AudioRecorder recorder = this.recorder;
        RecordingSession session = recorder.session;
        AudioEncoder encoder = recorder.encoder;
        byte[] buffer = new byte[session.bufferSize];
        Object command = null;
        Throwable failure = null;
        try {
            while ((command = recorder.commandQueue.poll()) == null) {
                int read = session.record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IOException("AudioRecord.read failed: " + read);
                }
                if (recorder.silenced) {
                    Arrays.fill(buffer, 0, read, (byte) 0);
                }
                session.peakLevel = peakLevel(buffer, read);
                encoder.encode(buffer, read);
            }
        } catch (IOException | RuntimeException e) {
            failure = e;
        }
        if (recorder.captureThread == Thread.currentThread()) {
            recorder.captureThread = null;
        }
        StopCommand stop = command instanceof StopCommand ? (StopCommand) command
                : new StopCommand(command == CancelCommand.INSTANCE, new WeakCaptureCallback(recorder.callback));
        Throwable error = failure;
        recorder.releaseResources(error == null ? new StopTask(recorder, stop.deleteFile, stop.callback, 1)
                : releaseError -> {
                    recorder.finishStop(stop.deleteFile, error, stop.callback);
                    return null;
                });
    }

    /** The loudest 16-bit little-endian sample in dBFS, floored at -160 (silence). */
    public static double peakLevel(byte[] pcm, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return peak == 0 ? -160.0 : Math.max(-160.0, 20 * Math.log10(peak / 32768.0));
    }
}
