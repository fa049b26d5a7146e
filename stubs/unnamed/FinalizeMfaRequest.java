package unnamed;

/** Stand-in for Firebase Auth's request that finishes a multi-factor sign-in with a second factor. */
public class FinalizeMfaRequest extends BackendRequest {
    public final FactorAssertion assertion;
    public final String sessionId;
    public final String tenantId;

    public FinalizeMfaRequest(FactorAssertion assertion, String sessionId, String tenantId) {
        this.assertion = assertion;
        this.sessionId = sessionId;
        this.tenantId = tenantId;
    }
}
