package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Finds security providers by algorithm (implemented by the handler), and looks up the device's
 * attribution source for the event cache.
 */
public interface ProviderLookup {
    Object findProvider(String algorithm);

    /** The attribution source for this device, or null without an application context. */
    static ProviderSource lookup(Context context) {
        if (context == null) {
            return null;
        }
        return new ProviderSource(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
