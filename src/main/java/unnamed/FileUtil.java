package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** File helpers (Kotlin's FilesKt). */
public final class FileUtil {
    /** The text after the name's last '.', or "" when there is none. */
    public static String guessExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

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
