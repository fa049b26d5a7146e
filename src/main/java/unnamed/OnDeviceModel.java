package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.mlkit.genai.prompt.GenerativeModelFutures;

import java.util.concurrent.Executor;

/** The on-device model client, and the executor (the main thread) its results are replied on. */
public class OnDeviceModel {
    public final GenerativeModelFutures client;
    public final Executor executor;

    public OnDeviceModel(Activity activity) {
        this.client = GenerativeModelFutures.create(activity);
        Handler main = new Handler(Looper.getMainLooper());
        this.executor = main::post;
    }
}
