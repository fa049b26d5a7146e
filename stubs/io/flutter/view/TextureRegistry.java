package io.flutter.view;

import android.view.Surface;

/** Stand-in for Flutter's TextureRegistry: the engine's textures that native code draws into. */
public interface TextureRegistry {
    /** A texture the engine shows, drawn through a Surface of the requested size. */
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        /** Told when the producer's surface is (re)created or about to be released. */
        interface Callback {
            default void onSurfaceAvailable() {}

            default void onSurfaceCleanup() {}
        }
    }
}
