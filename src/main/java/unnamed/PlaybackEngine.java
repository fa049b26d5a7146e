package unnamed;

/** A media player that renders to a surface (media3's ExoPlayer); see {@link RecordingController}. */
public interface PlaybackEngine {
}
