package unnamed;

/** Stand-in for the sidecar (extension) app-functions service: the same handler under its other name. */
public interface AppFunctionHost extends AppFunctionHandler {
}
