package unnamed;

import android.content.Context;

import java.io.File;

/** Where model and rule files are kept: "models" in the app's files directory. */
public final class ModelFiles {
    private ModelFiles() {
    }

    public static File directory() {
        Object activity = ShareContext.getInstance().activity;
        File base = activity instanceof Context ? ((Context) activity).getFilesDir()
                : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "models");
        dir.mkdirs();
        return dir;
    }
}
