package unnamed;

/** A function of an activity outcome. */
public interface OutcomeHandler {
    void invoke(ActivityOutcome outcome);
}
