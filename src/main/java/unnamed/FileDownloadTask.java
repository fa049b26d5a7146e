/*
 * Each execute starts a new thread that streams the url into dest.part and renames it to dest;
 * only on success does it post consumer.loadModel(dest) to the main looper, so a failed download
 * never calls back.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads a url into a file on a background thread, then hands the file to the consumer on the main thread. */
public class FileDownloadTask {
    public final String url;
    public final File dest;
    public final FileConsumer consumer;

    public FileDownloadTask(String url, File dest, FileConsumer consumer) {
        this.url = url;
        this.dest = dest;
        this.consumer = consumer;
    }

    public void execute(String... unused) {
        new Thread(() -> {
            if (download()) {
                new Handler(Looper.getMainLooper()).post(() -> this.consumer.loadModel(this.dest));
            }
        }).start();
    }

    private boolean download() {
        // Writing to a .part file first means dest appears only once the whole body is copied; a
        // failed copy deletes the partial file.
        File part = new File(this.dest.getPath() + ".part");
        try (InputStream in = new URL(this.url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            part.delete();
            return false;
        }
        // A failed rename returns false, so the consumer is not called.
        return part.renameTo(this.dest);
    }
}
