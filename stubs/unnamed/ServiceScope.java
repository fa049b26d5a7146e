package unnamed;

/** Stand-in for the coroutine scope an app-function service runs its calls in. */
public final class ServiceScope {
}
