package unnamed;

/** Another name for {@link ObjectEquality}. */
public final class Compare extends ObjectEquality {
}
