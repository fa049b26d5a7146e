package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;

/**
 * One recording's microphone input: a 16-bit PCM AudioRecord built from the format, its effects,
 * and the last peak level. Also names the player controller of a media session.
 */
public final class RecordingSession {
    public final AudioRecord record;
    public final EffectSet effects;
    /** Bytes read per capture step: about 100 ms of audio, at least the device minimum. */
    public final int bufferSize;
    public volatile double peakLevel = -160.0;
    public RecordingController controller;

    public RecordingSession(AudioConfig config, MediaFormat format) {
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int channelMask = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        this.bufferSize = Math.max(minSize, sampleRate / 10 * channels * 2);
        this.record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelMask,
                AudioFormat.ENCODING_PCM_16BIT, this.bufferSize * 2);
        this.effects = new EffectSet(config, this.record.getAudioSessionId());
    }
}
