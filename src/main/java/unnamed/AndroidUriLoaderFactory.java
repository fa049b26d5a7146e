package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class AndroidUriLoaderFactory implements ModelLoader {
    public final Context context;
    public final Class dataClass;
    public final ModelLoader primaryLoader;
    public final ModelLoader secondaryLoader;

    public AndroidUriLoaderFactory(Context context, ModelLoader primaryLoader, ModelLoader secondaryLoader, Class dataClass) {
        this.context = context.getApplicationContext();
        this.primaryLoader = primaryLoader;
        this.secondaryLoader = secondaryLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && UriUtils.isMediaStoreUri(uri);
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, DecodeOptions decodeOptions) {
        Uri uri = (Uri) model;
        UriKey key = new UriKey(uri);
        Object projection = UriFetcher.PROJECTION;
        return new LoadData(key, new UriFetcher(this.context, this.primaryLoader, this.secondaryLoader, uri, width, height, decodeOptions, this.dataClass));
    }
}
