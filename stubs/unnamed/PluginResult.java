package unnamed;

/** Stand-in for Flutter's MethodChannel.Result, as a plugin names it. */
public interface PluginResult extends MethodResult {
}
