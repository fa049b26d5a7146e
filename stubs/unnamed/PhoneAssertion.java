package unnamed;

/** Stand-in for Firebase's PhoneMultiFactorAssertion: an SMS code as the second factor. */
public class PhoneAssertion extends FactorAssertion {
    public final PhoneCredential credential;

    public PhoneAssertion(PhoneCredential credential) {
        super("phone");
        this.credential = credential;
    }
}
