package unnamed;

import android.media.AudioFormat;
import android.media.MediaFormat;
import kotlin.Pair;

/** Which encoder serves a config, and making it. */
public final class EncoderSupport {
    public final AudioConfig.EncoderType type;

    public EncoderSupport(AudioConfig.EncoderType type) {
        this.type = type;
    }

    public static EncoderSupport forConfig(AudioConfig config) {
        return new EncoderSupport(config.encoderType);
    }

    /** Raw PCM can stream; a WAV header is written into the file at the end, so WAV needs a file. */
    public boolean supportsStreaming(AudioConfig config) {
        return this.type == AudioConfig.EncoderType.PCM16;
    }

    /** The encoder for the config and the 16-bit PCM input format it takes. */
    public static Pair createEncoder(AudioConfig config, AudioRecorder recorder) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, config.sampleRate, config.numChannels);
        format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        return new Pair(new AudioEncoder(config, recorder.callback), format);
    }
}
