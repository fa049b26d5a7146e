/*
 * Runs the app's media classes under Robolectric. An AudioRecorder fed by a shadowed microphone
 * writes a WAV file that stop completes and cancel removes. A DecoderBuffer grows while keeping
 * its bytes, and BitstreamFlags reads the leading header bits. MultiTaskRunnable switches
 * recording, recorder and player state by mode number, and the speech plugin builds its recognizer
 * on the main looper. Recording runs on its own thread, so tests poll with waitFor or await the
 * Mic latch that onStopped releases.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.csdcorp.speech_to_text.SpeechToTextPlugin;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** The media engine: recorder, decoder buffer, bitstream flags, player and recorder state, speech. */
@RunWith(RobolectricTestRunner.class)
public class MediaEngineTest {
    /**
     * Both recording tests use this one cache-directory path, and the cancel step expects the file
     * to be gone afterwards.
     */
    final File wav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.wav");

    /**
     * Polls up to 500 times with 10 ms between checks, so a condition has about five seconds to
     * turn true before the final assert fails.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Hears the recorder; the microphone gives a loud steady tone. */
    static final class Mic implements CaptureCallback {
        final CountDownLatch stopped = new CountDownLatch(1);
        volatile boolean silenced;

        public void onAudio(byte[] chunk) {}

        public void onSilenced(boolean silenced) {
            this.silenced = silenced;
        }

        public void onStopped(Throwable error) {
            assertNull(error);
            stopped.countDown();
        }

        /**
         * Each shadowed microphone read blocks for 2 ms and fills the buffer with 0x40 bytes. The
         * method returns only once the peak level is above -160, the value seen after stop or
         * silencing.
         */
        AudioRecorder start(File file) throws Exception {
            ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
                public int readInByteArray(byte[] b, int offset, int size, boolean blocking) {
                    LockSupport.parkNanos(2_000_000);
                    Arrays.fill(b, offset, offset + size, (byte) 0x40);
                    return size;
                }
            });
            AudioConfig config = new AudioConfig();
            config.path = file == null ? null : file.getPath();
            AudioRecorder recorder = new AudioRecorder(config, this);
            recorder.start();
            waitFor(() -> recorder.getPeakLevel() > -160);
            return recorder;
        }
    }

    @Test
    public void recordsWavFileAndCancelDeletesIt() throws Exception {
        Mic mic = new Mic();
        AudioRecorder recorder = mic.start(wav);
        // If the bytes are read as 16-bit samples, each 0x4040 is 16448 of 32768, about -6 dB of
        // full scale, so a peak above -7 shows the tone arrived.
        assertTrue(recorder.getPeakLevel() > -7);
        recorder.stop(false, new WeakCaptureCallback(mic));
        assertTrue(mic.stopped.await(5, TimeUnit.SECONDS));
        assertEquals(-160, recorder.getPeakLevel(), 0);
        ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(file.array(), 0, 4));
        // Offset 40 of the 44-byte canonical WAV header holds the data size, which must be
        // positive and equal the bytes after the header.
        assertTrue(file.getInt(40) > 0);
        assertEquals(wav.length() - 44, file.getInt(40));

        Mic cancelled = new Mic();
        // enqueueCancel returns true for a running recorder, and once onStopped fires the
        // recording's file no longer exists.
        assertTrue(cancelled.start(wav).enqueueCancel());
        assertTrue(cancelled.stopped.await(5, TimeUnit.SECONDS));
        assertFalse(wav.exists());

        assertThrows(IllegalStateException.class, () -> new AudioRecorder(new AudioConfig(), mic).start());
    }

    @Test
    public void decoderBufferGrowsAndBitstreamFlagsReadAv1FrameHeaders() throws Exception {
        DecoderBuffer buffer = new DecoderBuffer(1);
        // Growing from 1 to 4 and then asking for 5 gives capacity 8, and the checks below show
        // that position, byte order and written bytes survive the reallocation.
        buffer.ensureCapacity(4);
        buffer.data.order(ByteOrder.LITTLE_ENDIAN).put(new byte[]{1, 2, 3});
        buffer.ensureCapacity(5);
        assertEquals(8, buffer.data.capacity());
        assertEquals(3, buffer.data.position());
        assertEquals(ByteOrder.LITTLE_ENDIAN, buffer.data.order());
        assertEquals(3, buffer.data.get(2));
        assertThrows(BufferTooSmallException.class, () -> new DecoderBuffer(0).ensureCapacity(4));

        ParseFlags conf = new ParseFlags();
        conf.timingInfoPresent = false;
        conf.screenContentToolsSelectable = true;
        // first bits: show-existing; frame type; shown
        assertFalse(new BitstreamFlags(conf, new HeaderData(6, ByteBuffer.wrap(new byte[]{(byte) 0x80}))).fragmented);
        // 0x80 sets only the show-existing bit and is not fragmented. 0x20 (0010 0000) gives frame
        // type 01 with the shown bit clear. 0x10 (0001 0000) gives frame type 00 with the shown
        // bit set.
        assertTrue(new BitstreamFlags(conf, new HeaderData(6, ByteBuffer.wrap(new byte[]{0x20}))).fragmented);
        assertTrue(new BitstreamFlags(conf, new HeaderData(3, ByteBuffer.wrap(new byte[]{0x10, 0}))).fragmented);
    }

    @Test
    public void playerAndRecorderStateFollowTheirSwitches() throws Exception {
        Mic mic = new Mic();
        AudioRecorder recorder = mic.start(wav);
        RecordingController controller = new RecordingController();
        List<Integer> events = new ArrayList<>();
        controller.events.listeners.add((id, event) -> events.add(id));
        RecordingState state = new RecordingState();
        state.sessionHolder = recorder.session;
        state.sessionHolder.controller = controller;
        // Running mode 0 twice on the same state must emit event 23 only once.
        new MultiTaskRunnable(state, true, 0).run();
        new MultiTaskRunnable(state, true, 0).run();
        assertEquals(Arrays.asList(23), events);

        AudioRecorderHolder holder = new AudioRecorderHolder();
        holder.recorder = recorder;
        // Mode 1 silences capture: the callback gets onSilenced(true), and the peak level falls to
        // -160 until the recorder is cancelled.
        new MultiTaskRunnable(holder, true, 1).run();
        assertTrue(mic.silenced);
        waitFor(() -> recorder.getPeakLevel() == -160);
        recorder.enqueueCancel();
        assertTrue(mic.stopped.await(5, TimeUnit.SECONDS));

        PlayerHolder players = new PlayerHolder();
        players.player = new Player();
        players.player.state = PlayerState.STARTED;
        players.player.refresh();
        // Mode 2 on a player refreshed while STARTED leaves it not sending.
        new MultiTaskRunnable(players, true, 2).run();
        assertFalse(players.player.sending);

        Surface surface = new Surface(new SurfaceTexture(1));
        // The proxy answers every SurfaceHolder call with the one Surface, so the controller must
        // hold exactly that object.
        SurfaceHolder surfaceHolder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SurfaceHolder.class}, (proxy, method, args) -> surface);
        SurfaceStateCallback callback = new SurfaceStateCallback(controller, 1);
        callback.surfaceCreated(surfaceHolder);
        assertSame(surface, controller.currentSurface);
        callback.surfaceDestroyed(surfaceHolder);
        assertNull(controller.currentSurface);

        // -2 is AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, and the listener must pass it on to
        // AudioSwitchManager unchanged.
        new AudioFocusListener().onAudioFocusChange(-2);
        assertEquals(-2, AudioSwitchManager.lastFocusChange);
    }

    @Test
    public void speechPluginCreatesItsRecognizer() {
        SpeechToTextPlugin plugin = new SpeechToTextPlugin();
        plugin.pluginContext = RuntimeEnvironment.getApplication();
        plugin.createRecognizer(false);
        // createRecognizer only posts work to the main looper, so the looper is idled before the
        // check, and the recognizer is destroyed afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(plugin.speechRecognizer);
        plugin.speechRecognizer.destroy();
    }
}
