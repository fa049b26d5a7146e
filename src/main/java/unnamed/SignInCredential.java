/*
 * Holds an ID token, id, display name, optional web credential, password, session id and server
 * auth code in final fields. writeToParcel writes them as numbered fields 1 to 7 inside one
 * SafeParcels header. A null idToken is stored as an empty string, so getIdToken never returns
 * null. fromWebSignInCredential builds an instance carrying only a web credential after a non-null
 * check. copy builds a new instance from the same field references.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

public final class SignInCredential extends AuthCredential {
  public static final Parcelable.Creator<SignInCredential> CREATOR = new ParcelCreator(4);
  public final String idToken;
  public final String id;
  public final String displayName;
  public final WebSignInCredential webSignInCredential;
  public final String password;
  public final String sessionId;
  public final String serverAuthCode;

  public SignInCredential(String idToken, String id, String displayName, WebSignInCredential webSignInCredential, String password, String sessionId, String serverAuthCode) {
    String value;
    if (idToken == null) {
      value = "";
    } else {
      value = idToken;
    }
    this.idToken = value;
    this.id = id;
    this.displayName = displayName;
    this.webSignInCredential = webSignInCredential;
    this.password = password;
    this.sessionId = sessionId;
    this.serverAuthCode = serverAuthCode;
  }

  @Override
  public final String getIdToken() {
    return this.idToken;
  }

  @Override
  public final String getId() {
    return this.id;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The header position returned here must be passed to finishHeader once all seven fields are
    // written.
    int headerStart = SafeParcels.beginHeader(20293, parcel);
    SafeParcels.writeString(parcel, 1, this.idToken);
    SafeParcels.writeString(parcel, 2, this.id);
    SafeParcels.writeString(parcel, 3, this.displayName);
    SafeParcels.writeParcelable(parcel, 4, this.webSignInCredential, i);
    SafeParcels.writeString(parcel, 5, this.password);
    SafeParcels.writeString(parcel, 6, this.sessionId);
    SafeParcels.writeString(parcel, 7, this.serverAuthCode);
    SafeParcels.finishHeader(headerStart, parcel);
  }

  public static SignInCredential fromWebSignInCredential(WebSignInCredential webSignInCredential) {
    Preconditions.checkNotNull(webSignInCredential, "Must specify a non-null webSignInCredential");
    // All other fields stay null, except idToken, which the constructor turns into "".
    return new SignInCredential(null, null, null, webSignInCredential, null, null, null);
  }

  @Override
  public final AuthCredential copy() {
    String idToken = this.idToken;
    String id = this.id;
    String displayName = this.displayName;
    WebSignInCredential webSignInCredential = this.webSignInCredential;
    String sessionId = this.sessionId;
    String serverAuthCode = this.serverAuthCode;
    // copy passes the already-defaulted idToken, so a copy never turns "" back into null.
    return new SignInCredential(idToken, id, displayName, webSignInCredential, this.password, sessionId, serverAuthCode);
  }
}
