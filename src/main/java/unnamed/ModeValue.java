/*
 * Wraps an int code so that instances with the same code are equal and hash alike, which lets them
 * serve as map keys.
 */
package unnamed;

/** A zone mode code, compared by value. */
public final class ModeValue {
    public final int code;

    public ModeValue(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModeValue && ((ModeValue) other).code == this.code;
    }

    @Override
    public int hashCode() {
        // The hash is the code itself, which keeps it consistent with equals.
        return this.code;
    }

    @Override
    public String toString() {
        return "ModeValue(" + this.code + ")";
    }
}
