package unnamed;

/** Stand-in for Firebase's MultiFactorSession: the pending sign-in's id. */
public class FactorSession {
    public final String id;

    public FactorSession(String id) {
        this.id = id;
    }
}
