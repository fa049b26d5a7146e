package unnamed;

/** Stand-in for Flutter's PlatformView: a native view shown inside the Flutter UI. */
public interface PlatformViewHandle {
}
