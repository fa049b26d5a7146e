package unnamed;

import java.io.IOException;

/** media3's LoaderErrorThrower: throws the error a loader ran into, if any. */
public interface LoaderErrorSource {
    void close() throws IOException;
}
