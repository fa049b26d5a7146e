package unnamed;

/** What to record: target file (null streams to the callback), encoder, format and input effects. */
public final class AudioConfig {
    public String path;
    public EncoderType encoderType = EncoderType.WAV;
    public int sampleRate = 44100;
    public int numChannels = 1;
    public boolean autoGain;
    public boolean echoCancel;
    public boolean noiseSuppress;

    public AudioConfig copy() {
        AudioConfig copy = new AudioConfig();
        copy.path = this.path;
        copy.encoderType = this.encoderType;
        copy.sampleRate = this.sampleRate;
        copy.numChannels = this.numChannels;
        copy.autoGain = this.autoGain;
        copy.echoCancel = this.echoCancel;
        copy.noiseSuppress = this.noiseSuppress;
        return copy;
    }

    /** WAV: 16-bit PCM in a WAV file. PCM16: raw 16-bit PCM, to a file or streamed. */
    public enum EncoderType {
        WAV("wav"),
        PCM16("pcm16bits");

        private final String name;

        EncoderType(String name) {
            this.name = name;
        }

        public String displayName() {
            return this.name;
        }
    }
}
