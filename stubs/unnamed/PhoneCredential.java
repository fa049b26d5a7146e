package unnamed;

/** Stand-in for Firebase's PhoneAuthCredential: a verification id and the SMS code. */
public class PhoneCredential {
    public final String verificationId;
    public final String code;

    private PhoneCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }

    public static PhoneCredential create(String verificationId, String code) {
        return new PhoneCredential(verificationId, code);
    }
}
