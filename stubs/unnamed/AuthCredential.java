package unnamed;

/** Stand-in for Firebase Auth's AuthCredential: a parcelable credential with a token and an id. */
public abstract class AuthCredential extends ParcelableBase {
    public AuthCredential() {
    }

    public abstract String getIdToken();

    public abstract String getId();

    public abstract AuthCredential copy();
}
