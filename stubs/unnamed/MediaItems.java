package unnamed;

import android.net.Uri;

/** Stand-in for media3's MediaItem.fromUri: a media item is its uri. */
public final class MediaItems {
    private MediaItems() {
    }

    public static Item fromUri(Uri uri) {
        return new Item(uri);
    }

    /** Stand-in for media3's MediaItem. */
    public static final class Item {
        public final Uri uri;

        public Item(Uri uri) {
            this.uri = uri;
        }
    }
}
