package unnamed;

import java.io.File;

/** Called with a file once it is on disk. */
public interface FileConsumer {
    void loadModel(File file);
}
