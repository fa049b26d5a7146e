package androidx.window.sidecar;

import android.content.Context;

/**
 * Stand-in for window-sidecar's SidecarProvider, which the device maker supplies. {@code impl} and
 * {@code apiVersion} are what the device offers; a device without a sidecar leaves them null, and
 * then getApiVersion throws UnsupportedOperationException as the library does there.
 */
public final class SidecarProvider {
    public static SidecarInterface impl;
    public static String apiVersion;

    public static SidecarInterface getSidecarImpl(Context context) {
        return impl;
    }

    public static String getApiVersion() {
        if (apiVersion == null) {
            throw new UnsupportedOperationException("This device has no window sidecar.");
        }
        return apiVersion;
    }
}
