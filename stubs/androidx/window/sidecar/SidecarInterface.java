package androidx.window.sidecar;

/** Stand-in for window-sidecar's SidecarInterface: the device maker's window-layout service. */
public interface SidecarInterface {
}
