package unnamed;

/** Another name for {@link ObjectEquality}. */
public final class StringUtil extends ObjectEquality {
}
