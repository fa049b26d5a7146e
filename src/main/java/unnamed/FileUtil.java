package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * File helpers in the place of Kotlin's FilesKt.readBytes and copyTo; they fail with java.nio's
 * exceptions (NoSuchFileException, or wrapped in UncheckedIOException) where Kotlin's throw others.
 */
public final class FileUtil {
    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /** Copies {@code source} to the new file {@code target} and returns the target. */
    public static File copy(File source, File target) {
        try {
            Files.copy(source.toPath(), target.toPath());
            return target;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
