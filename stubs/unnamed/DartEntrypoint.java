package unnamed;

/** Stand-in for Flutter's DartExecutor.DartEntrypoint: the bundle path and the Dart function to run. */
public final class DartEntrypoint {
    public final String pathToBundle;
    public final String functionName;

    public DartEntrypoint(String pathToBundle, String functionName) {
        this.pathToBundle = pathToBundle;
        this.functionName = functionName;
    }
}
