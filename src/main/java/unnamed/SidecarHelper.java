package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

/**
 Helper for accessing {@link SidecarInterface} instances.

 */
public abstract class SidecarHelper {
    /**
     * Returns the {@link SidecarInterface} provided for the application context of the given
     * context.
     * @param context context whose application context is used.
     */
    public static SidecarInterface getSidecarImpl(Context context) {
        context = context.getApplicationContext();
        return SidecarProvider.getSidecarImpl(context);
    }

    /**
     * Returns the sidecar API version reported by the device, or {@code null} if none is
     * available.
     */
    public static SidecarApiVersion getSidecarApiVersion() {
        try {
            String apiVersion = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(apiVersion)) return VersionParser.parse(apiVersion);
            return null;
        } catch (NoClassDefFoundError | UnsupportedOperationException e) {
            return null;
        }
    }
}
