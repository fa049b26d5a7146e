package unnamed;

import android.net.Uri;

/** Cache key of a URI model; equal URIs give equal keys. */
public final class UriKey {
    public final Uri uri;

    public UriKey(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UriKey && this.uri.equals(((UriKey) other).uri);
    }

    @Override
    public int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public String toString() {
        return "UriKey{uri=" + this.uri + "}";
    }
}
