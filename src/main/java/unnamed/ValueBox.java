/*
 * Mutable serializable holder; toString gives the value's text or "null".
 */
package unnamed;

import java.io.Serializable;

public final class ValueBox implements Serializable {
    public Object value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
