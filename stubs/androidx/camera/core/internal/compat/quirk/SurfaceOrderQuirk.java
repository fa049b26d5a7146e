package androidx.camera.core.internal.compat.quirk;

/** Stand-in for CameraX's SurfaceOrderQuirk: present in the device quirks where surfaces must be ordered. */
public final class SurfaceOrderQuirk {
}
