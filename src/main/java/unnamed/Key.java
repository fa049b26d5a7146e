/*
 * A value key that groups events by access token and application id. equals and hashCode both use
 * exactly these two fields, and either field may be null, so equal pairs always hash alike.
 */
package unnamed;

import java.util.Objects;

/** Which batch an event belongs to: the access token and the application id. */
public final class Key {
    public final String accessToken;
    public final String applicationId;

    public Key(String accessToken, String applicationId) {
        this.accessToken = accessToken;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object other) {
        // Objects.equals treats two nulls as equal, so keys with the same missing field still
        // match.
        return other instanceof Key && Objects.equals(this.accessToken, ((Key) other).accessToken)
                && Objects.equals(this.applicationId, ((Key) other).applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.accessToken, this.applicationId);
    }
}
