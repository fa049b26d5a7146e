package unnamed;

/** Stand-in for Firebase's MultiFactorResolver: the app, the sign-in session and a credential to link. */
public class FactorResolver {
    public final String appName;
    public final FactorSession session;
    public final LinkedCredential credential;

    public FactorResolver(String appName, FactorSession session, LinkedCredential credential) {
        this.appName = appName;
        this.session = session;
        this.credential = credential;
    }
}
