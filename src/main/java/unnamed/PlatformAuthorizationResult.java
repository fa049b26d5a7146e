/*
 * Value holder for an authorization result made of an access token, a server auth code and the
 * granted scopes; all three fields are compared for equality and included in the hash and the
 * string form.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/** Implementation of [AuthorizationResult]. */
public final class PlatformAuthorizationResult extends AuthorizationResult {

    public final String accessToken;
    public final String serverAuthCode;
    public final List grantedScopes;

    public PlatformAuthorizationResult(String accessToken, String serverAuthCode, List grantedScopes) {
        this.accessToken = accessToken;
        this.serverAuthCode = serverAuthCode;
        this.grantedScopes = grantedScopes;
    }

    public boolean equals(Object other) {
        // Only an object of exactly this class can be equal, the same instance returns true at
        // once, and fields are compared null-safely, so two nulls match.
        if (other != null && other.getClass().equals(PlatformAuthorizationResult.class)) {
            if (this != other) {
                PlatformAuthorizationResult otherAuth = (PlatformAuthorizationResult) other;
                if (!Intrinsics.areEqual(this.accessToken, otherAuth.accessToken) ||
                        !Intrinsics.areEqual(this.serverAuthCode, otherAuth.serverAuthCode) ||
                        !Intrinsics.areEqual(this.grantedScopes, otherAuth.grantedScopes)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // The class hash is folded in with 31 per field: ((C*31 + hash(accessToken))*31 +
        // hash(serverAuthCode))*31 + hash(grantedScopes). A null field adds whatever
        // Objects.hashCode returns for null.
        int result = PlatformAuthorizationResult.class.hashCode();
        result = result * 31 + Objects.hashCode(this.accessToken);
        result = result * 31 + Objects.hashCode(this.serverAuthCode);
        result = result * 31 + Objects.hashCode(this.grantedScopes);
        return result;
    }

    public String toString() {
        // The string includes the access token and server auth code in full.
        return "PlatformAuthorizationResult(accessToken=" + this.accessToken + ", serverAuthCode=" + this.serverAuthCode + ", grantedScopes=" + this.grantedScopes + ')';
    }
}
