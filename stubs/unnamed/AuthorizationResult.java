package unnamed;

/** Stand-in for google_sign_in's Pigeon AuthorizationResult base class. */
public abstract class AuthorizationResult {
    public AuthorizationResult() {
    }
}
