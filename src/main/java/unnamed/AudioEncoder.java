/*
 * Writes PCM audio in three steps: start, any number of encode calls, then release. start empties
 * the file and, for WAV, reserves the header. encode appends bytes or streams a copy to the sink,
 * and counts them in dataBytes. release writes the real WAV header from that count, closes the
 * file, and reports through onDone.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import kotlin.jvm.functions.Function1;

/**
 * Writes 16-bit PCM to the config's file (WAV: a 44-byte header, filled in on release) or, with
 * no file, streams each chunk to the callback.
 */
public final class AudioEncoder {
    public final AudioConfig config;
    public final CaptureCallback sink;
    private RandomAccessFile file;
    /**
     * All encoded bytes are counted, streamed ones included. The header stores the count as a
     * 32-bit value.
     */
    private long dataBytes;

    public AudioEncoder(AudioConfig config, CaptureCallback sink) {
        this.config = config;
        this.sink = sink;
    }

    public void start() throws IOException {
        if (this.config.path != null) {
            this.file = new RandomAccessFile(this.config.path, "rw");
            // Truncating keeps a longer earlier file from leaving stale bytes after the new data.
            this.file.setLength(0);
            if (this.config.encoderType == AudioConfig.EncoderType.WAV) {
                // These zero bytes hold the header's place, and release overwrites them once the
                // data length is known.
                this.file.write(new byte[44]);
            }
        }
    }

    public void encode(byte[] pcm, int length) throws IOException {
        if (this.file != null) {
            this.file.write(pcm, 0, length);
        } else {
            // The sink gets its own array, trimmed to the filled length.
            this.sink.onAudio(Arrays.copyOf(pcm, length));
        }
        this.dataBytes += length;
    }

    /** Completes and closes the file, then hands the error (or null) to onDone. */
    public void release(Function1 onDone) {
        // onDone runs even when there is no file, getting null when no error occurred.
        IOException error = null;
        RandomAccessFile out = this.file;
        // The field is cleared first, so a second release does not close the file again.
        this.file = null;
        if (out != null) {
            try {
                if (this.config.encoderType == AudioConfig.EncoderType.WAV) {
                    out.seek(0);
                    out.write(wavHeader());
                }
                out.close();
            } catch (IOException e) {
                error = e;
            }
        }
        onDone.invoke(error);
    }

    private byte[] wavHeader() {
        int channels = this.config.numChannels;
        int rate = this.config.sampleRate;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field. One second of mono 44100 Hz audio
        // is 88200 data bytes, giving 88236.
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + this.dataBytes));
        // The fmt chunk is 16 bytes long, and format 1 means PCM.
        header.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1);
        // The byte rate allows 2 bytes per sample per channel, e.g. 44100 × 1 × 2 = 88200.
        header.putShort((short) channels).putInt(rate).putInt(rate * channels * 2);
        header.putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) this.dataBytes);
        return header.array();
    }
}
