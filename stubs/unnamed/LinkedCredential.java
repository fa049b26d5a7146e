package unnamed;

/** Stand-in for the first-factor credential a Firebase multi-factor resolver links after sign-in. */
public class LinkedCredential {
    public final String provider;

    public LinkedCredential(String provider) {
        this.provider = provider;
    }
}
