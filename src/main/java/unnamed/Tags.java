package unnamed;

/** The player's trace tag (media3's ExoPlayerImpl). */
public final class Tags {
    public static final String TAG = "ExoPlayerImpl";
}
