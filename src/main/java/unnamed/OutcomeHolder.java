package unnamed;

/** The boxed form of an {@link Outcome}, as it is passed to a result callback. */
public final class OutcomeHolder {
    public final Outcome outcome;

    public OutcomeHolder(Outcome outcome) {
        this.outcome = outcome;
    }
}
