/*
 * Records audio into an encoder, either to a file at config.path or as a stream when path is null.
 * start builds the encoder and a RecordingSession, starts both, then launches a daemon capture
 * thread running CaptureTask. While that thread is alive, stop, enqueueFinish and enqueueCancel
 * pass commands to it through commandQueue. releaseResources tears down the recorder, its audio
 * effects and then the encoder, and hands any error to a callback.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class AudioRecorder implements Recorder {
  public final CaptureCallback callback;
  public final AudioConfig config;
  public final LinkedBlockingQueue commandQueue;
  /**
   * Volatile because getPeakLevel may read it on a thread other than the one that sets or clears
   * it.
   */
  public volatile RecordingSession session;
  public volatile boolean silenced;
  public Thread captureThread;
  public AudioEncoder encoder;

  public AudioRecorder(AudioConfig audioConfig, CaptureCallback capture) {
    callback = capture;
    config = audioConfig.copy();
    commandQueue = new LinkedBlockingQueue<>();
  }

  @Override
  public final AudioConfig start() throws IOException, IllegalAccessException {
    AudioConfig myConfig = config;
    try {
      // A null path means streaming, so the encoder support is asked whether this config can
      // stream; if not, a message naming the encoder type goes to CryptoLogger.error.
      if (myConfig.path == null && !EncoderSupport.forConfig(myConfig).supportsStreaming(myConfig)) {
        CryptoLogger.error(LikePatterns.concat("Streaming is not supported for encoder '", myConfig.encoderType.displayName(), "'"));
      }

      Pair pair = EncoderSupport.createEncoder(config, this);
      AudioEncoder newEncoder = (AudioEncoder) pair.getFirst();
      MediaFormat format = (MediaFormat) pair.getSecond();
      encoder = newEncoder;
      RecordingSession newSession = new RecordingSession(config, format);
      session = newSession;
      AudioRecord recorder = newSession.record;
      // The recorder starts before the encoder, and both start before the capture thread exists.
      recorder.startRecording();
      newEncoder.start();
    } catch (Exception e) {
      this.releaseResources(new ErrorWrapper(15));
      throw e;
    }

    String name;
    if (myConfig.path == null) {
      name = "stream";
    } else {
      name = myConfig.path;
    }
    // The thread name ends in the output path, or in "stream" when there is no path, e.g.
    // record-capture-stream.
    Thread captureThread = new Thread(new CaptureTask(this, 3), "record-capture-".concat(name));
    captureThread.setDaemon(true);
    captureThread.start();

    this.captureThread = captureThread;
    return config;
  }

  @Override
  public final void stop(boolean deleteFile, WeakCaptureCallback resultCallback) {
    try {
      // captureThread is cleared first, so later enqueueFinish and enqueueCancel calls return
      // false.
      Thread thread = captureThread;
      captureThread = null;
      // With no live thread to take a command, resources are released here, and StopTask completes
      // the stop.
      if (thread == null || !thread.isAlive()) {
        releaseResources(new StopTask(this, deleteFile, resultCallback, 1));
        return;
      }
      StopCommand finishCommand = new StopCommand(deleteFile, resultCallback);
      commandQueue.put(finishCommand);
    } catch (InterruptedException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public final boolean enqueueFinish() {
    try {
      Thread thread = captureThread;
      if (thread == null || !thread.isAlive()) {
        return false;
      }
      commandQueue.put(FinishCommand.INSTANCE);
      return true;
    } catch (InterruptedException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public final boolean enqueueCancel() {
    try {
      Thread thread = captureThread;
      if (thread == null || !thread.isAlive()) {
        return false;
      }
      commandQueue.put(CancelCommand.INSTANCE);
      return true;
    } catch (InterruptedException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public final double getPeakLevel() {
    RecordingSession s = session;
    // -160.0 is returned whenever no session exists, both before start and after releaseResources.
    return s != null ? s.peakLevel : -160.0
    ;
  }

  /** Tells the callback whether the capture loop now writes silence (when notify is set). */
  public final void updateState(boolean notify) {
    if (notify && callback != null) {
      callback.onSilenced(silenced);
    }
  }

  public final void finishStop(boolean deleteFile, Throwable throwable, WeakCaptureCallback callback) {
    // The file is deleted only when this is requested and a path was set. A SecurityException
    // skips the delete, and the callback still receives the given throwable.
    if (deleteFile) {
      String path = config.path;
      if (path != null) {
        try {
          File file = new File(path);
          if (file.exists()) {
            file.delete();
          }
        } catch (SecurityException ignored) {
        }
      }
    }
    callback.invoke(throwable);
  }


  public final void releaseResources(Function1 onDone) {
    // Both fields are read and nulled before teardown, so other threads stop seeing the old
    // session at once.
    RecordingSession oldSession = session;
    AudioEncoder oldEncoder = encoder;
    session = null;
    this.encoder = null;
    ValueBox error = new ValueBox();
    if (oldSession != null) {
      try {
        AudioRecord recorder = oldSession.record;
        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
          recorder.stop();
        }
        EffectSet effects = oldSession.effects;
        Object audioFx = effects.agc;
        if (audioFx != null) {
          ((AutomaticGainControl) audioFx).release();
        }
        audioFx = effects.echoCanceler;
        if (audioFx != null) {
          ((AcousticEchoCanceler) audioFx).release();
        }
        audioFx = effects.noiseSuppressor;
        if (audioFx != null) {
          ((NoiseSuppressor) audioFx).release();
        }
        recorder.release();
      } catch (Exception e) {
        error.value = e;
      }
    }

    // Without an encoder, onDone runs at once with the stored error. Otherwise the encoder's
    // release gets a ReleaseTask that holds onDone and that error.
    if (oldEncoder == null) {
      onDone.invoke(error.value);
    } else {
      oldEncoder.release(new ReleaseTask(8, onDone, error));
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The method is declared to return RuntimeException so callers can write throw sneakyThrow(e).
    // The cast to T is erased, so nothing is checked at runtime.
    throw (T) thrown;
  }
}
