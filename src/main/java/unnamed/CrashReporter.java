package unnamed;

/** {@link CrashShield} under the name the event cache uses. */
public final class CrashReporter extends CrashShield {
}
