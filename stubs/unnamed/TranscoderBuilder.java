/*
 * build() shares the builder's live listener list, and each start() remuxes on its own new thread.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for media3's Transformer.Builder and Transformer (media3 is not served here). Its engine
 * only remuxes: it copies into an MP4 every track that is already in the requested video or audio MIME
 * type, and fails on any other track, since it has no encoder. Listeners hear the end on the main thread.
 */
public class TranscoderBuilder {
    public final Context context;
    public String videoMimeType;
    public String audioMimeType;
    public final Listeners listeners = new Listeners();

    public TranscoderBuilder(Context context) {
        this.context = context;
    }

    public Transcoder build() {
        return new Transcoder(this.videoMimeType, this.audioMimeType, this.listeners.list);
    }

    /** Stand-in for media3's ListenerSet. */
    public static final class Listeners {
        final List<TranscodeListener> list = new CopyOnWriteArrayList<>();

        public void register(TranscodeListener listener) {
            this.list.add(listener);
        }
    }

    /** Stand-in for media3's Transformer. */
    public static final class Transcoder {
        private final String videoMimeType;
        private final String audioMimeType;
        private final List<TranscodeListener> listeners;

        Transcoder(String videoMimeType, String audioMimeType, List<TranscodeListener> listeners) {
            this.videoMimeType = videoMimeType;
            this.audioMimeType = audioMimeType;
            this.listeners = listeners;
        }

        public void start(MediaItems.Item item, String outputPath) {
            // Results always go to the main looper, whereas media3 uses the building thread's
            // looper unless one is set.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    remux(item.uri.getPath(), outputPath);
                    main.post(() -> this.listeners.forEach(TranscodeListener::onCompleted));
                } catch (Exception e) {
                    main.post(() -> this.listeners.forEach(l -> l.onError(e)));
                }
            }).start();
        }

        private void remux(String inputPath, String outputPath) throws Exception {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                extractor.setDataSource(inputPath);
                muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int[] outTracks = new int[extractor.getTrackCount()];
                for (int i = 0; i < outTracks.length; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    // An unset MIME type matches nothing, so every track fails, unlike media3,
                    // which passes tracks through when no format is requested.
                    if (!mime.equals(this.videoMimeType) && !mime.equals(this.audioMimeType)) {
                        throw new IllegalStateException("No encoder for " + mime + " in this stand-in");
                    }
                    extractor.selectTrack(i);
                    outTracks[i] = muxer.addTrack(format);
                }
                muxer.start();
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int size;
                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                    int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    info.set(0, size, extractor.getSampleTime(), flags);
                    muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                    extractor.advance();
                }
                muxer.stop();
            } finally {
                if (muxer != null) {
                    muxer.release();
                }
                extractor.release();
            }
        }
    }
}
