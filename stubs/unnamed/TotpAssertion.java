package unnamed;

/** Stand-in for Firebase's TotpMultiFactorAssertion: a one-time password as the second factor. */
public class TotpAssertion extends FactorAssertion {
    public final String oneTimePassword;

    public TotpAssertion(String oneTimePassword) {
        super("totp");
        this.oneTimePassword = oneTimePassword;
    }
}
