package unnamed;

import android.graphics.drawable.Drawable;

/** A decoded image resource: the drawable that ImageDecoder made. */
public final class DecodedResource {
    public final Drawable drawable;

    public DecodedResource(Drawable drawable) {
        this.drawable = drawable;
    }
}
