/*
 * Receives the on-device model download callbacks and only logs the outcome under the
 * OnDeviceModel tag, failures at warning level with the exception.
 */
package unnamed;

import android.util.Log;

import com.google.mlkit.genai.prompt.DownloadCallback;

/** Logs how the on-device model download ends. */
public class DownloadListener implements DownloadCallback {
    @Override
    public void onDownloadCompleted() {
        Log.i("OnDeviceModel", "Model download completed");
    }

    @Override
    public void onDownloadFailed(Exception e) {
        Log.w("OnDeviceModel", "Model download failed", e);
    }
}
