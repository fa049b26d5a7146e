package unnamed;

/** Stand-in for Firebase's MultiFactorAssertion: proof of a second factor. */
public abstract class FactorAssertion {
    public final String factorId;

    protected FactorAssertion(String factorId) {
        this.factorId = factorId;
    }
}
