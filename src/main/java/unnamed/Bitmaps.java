package unnamed;

import android.graphics.Bitmap;

/** Bitmap helpers. */
public final class Bitmaps {
    /** An immutable copy in the same configuration (ARGB_8888 when it has none). */
    public static Bitmap copy(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        return bitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, false);
    }
}
