package unnamed;

import java.io.IOException;

/** A media3 source that loads through a loader and may have recorded an IOException. */
public final class LoadingSource {
    public final Loader loader;
    public IOException pendingError;

    public LoadingSource(Loader loader) {
        this.loader = loader;
    }

    /** media3's Loader: throws the error of its current load, if any. */
    public interface Loader {
        void maybeThrowError() throws IOException;
    }
}
