package unnamed;

import com.google.firebase.auth.FirebaseAuth;

/** Stand-in for Firebase Auth's internal callback that records the signed-in user on its FirebaseAuth. */
public class AuthStateCallback {
    public final FirebaseAuth auth;

    public AuthStateCallback(FirebaseAuth auth) {
        this.auth = auth;
    }
}
