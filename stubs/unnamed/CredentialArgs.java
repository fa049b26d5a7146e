package unnamed;

/** Stand-in for FlutterFire's Pigeon phone-credential message. */
public class CredentialArgs {
    public final String verificationId;
    public final String code;

    public CredentialArgs(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }
}
