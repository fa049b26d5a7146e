package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A bitmap resource seen as a drawable; the drawable is made on each get(). */
public final class LazyDrawableResource implements ResourceRef {
    public final Resources resources;
    public final ResourceRef bitmapResource;

    public LazyDrawableResource(Resources resources, ResourceRef bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public Object get() {
        return new BitmapDrawable(this.resources, (Bitmap) this.bitmapResource.get());
    }
}
