package unnamed;

/** Another name for {@link ObjectEquality}. */
public final class ObjectChecks extends ObjectEquality {
}
