package unnamed;

/** Stand-in for the app-functions parameter schema a request is read with (type only). */
public final class ParameterSet {
}
