package unnamed;

/** Stand-in for an app-function service's configuration. */
public final class ServiceSettings {
}
