package unnamed;

/** Another name for {@link ObjectEquality}. */
public final class ValueChecks extends ObjectEquality {
}
