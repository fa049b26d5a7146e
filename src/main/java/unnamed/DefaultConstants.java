/*
 * Exposes DEFAULT_MODE, which is set to zero once when the class initialises.
 */
package unnamed;

import java.util.HashMap;

public abstract class DefaultConstants {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        new HashMap<>();
    }
}
