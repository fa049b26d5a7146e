/*
 * Immutable value holding an email and a previous email; equality compares both fields, the hash
 * mixes the class hash with both, and toString prints them.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ActionCodeInfoData {
    public final String email;
    public final String previousEmail;


    /**
     * Bit 0 of i forces email to null and previousEmail is always null here, so i = 1 gives (null,
     * null) and i = 0 gives (email, null).
     */
    public ActionCodeInfoData(String email, int i) {
        this((i & 1) != 0 ? null : email, null);
    }

    public ActionCodeInfoData(String email, String previousEmail) {
        this.email = email;
        this.previousEmail = previousEmail;
    }

    public boolean equals(Object other) {
        // Only an object of exactly this class can be equal, and the same instance returns true
        // without comparing fields.
        if (other != null && other.getClass().equals(ActionCodeInfoData.class)) {
            if (this != other) {
                ActionCodeInfoData otherActionCodeInfo = (ActionCodeInfoData) other;
                // Intrinsics.areEqual is null-safe, so two null emails or two null previous emails
                // count as matching.
                if (!Intrinsics.areEqual(this.email, otherActionCodeInfo.email) || !Intrinsics.areEqual(this.previousEmail, otherActionCodeInfo.previousEmail)) {
                    return false;
                }

            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = CodegenUtils.hashStep(ActionCodeInfoData.class.hashCode() * 31, 31, this.email);
        return Objects.hashCode(this.previousEmail) + result;
    }

    public String toString() {
        return "InternalActionCodeInfoData(email=" + this.email + ", previousEmail=" + this.previousEmail + ')';
    }
}
