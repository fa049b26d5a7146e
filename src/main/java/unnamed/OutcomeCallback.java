package unnamed;

/** Receives an activity outcome (an ActivityOutcome). */
public interface OutcomeCallback {
    void handleEvent(Object event);
}
