package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class AndroidUriLoaderFactory implements ModelLoader {
    public final Context context;
    public final Class dataClass;
    public final ModelLoader primaryLoader;
    public final ModelLoader secondaryLoader;

    public AndroidUriLoaderFactory(Context context2, ModelLoader modelLoader, ModelLoader modelLoader2, Class cls) {
        this.context = context2.getApplicationContext();
        this.primaryLoader = modelLoader;
        this.secondaryLoader = modelLoader2;
        this.dataClass = cls;
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && UriUtils.isMediaStoreUri(uri);
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, DecodeOptions decodeOptions) {
        Uri uri = (Uri) obj;
        UriKey key = new UriKey(uri);
        Object projection = UriFetcher.PROJECTION;
        return new LoadData(key, new UriFetcher(this.context, this.primaryLoader, this.secondaryLoader, uri, i, i2, decodeOptions, this.dataClass));
    }
}
