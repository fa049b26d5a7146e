package unnamed;

/** Stand-in for Firebase Auth's backend request base: the app, the result callback, a credential to link. */
public abstract class BackendRequest {
    public AppInstance app;
    public AuthStateCallback callback;
    public LinkedCredential credential;

    public void setApp(AppInstance app) {
        this.app = app;
    }
}
