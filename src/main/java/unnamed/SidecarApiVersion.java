/*
 * Holds a version as three ints plus a description. Equality and hashing use only the three
 * numbers, so 1.2.3-a equals 1.2.3-b. toString rebuilds the major.minor.patch text and adds the
 * description after a dash when it has one.
 */
package unnamed;

/** A sidecar API version: major.minor.patch plus an optional description, compared on the numbers. */
public final class SidecarApiVersion {
    public final int major;
    public final int minor;
    public final int patch;
    public final String description;

    public SidecarApiVersion(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SidecarApiVersion)) {
            return false;
        }
        SidecarApiVersion version = (SidecarApiVersion) other;
        return this.major == version.major && this.minor == version.minor && this.patch == version.patch;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three numbers that equals compares, so equal versions
        // hash alike; e.g. 1.2.3 gives ((527+1)*31+2)*31+3 = 507473.
        return ((527 + this.major) * 31 + this.minor) * 31 + this.patch;
    }

    @Override
    public String toString() {
        // An empty description adds no dash; a null description would throw here, since isEmpty is
        // called on it.
        return this.major + "." + this.minor + "." + this.patch + (this.description.isEmpty() ? "" : "-" + this.description);
    }
}
