package unnamed;

import java.util.Collections;
import java.util.List;

/** The shared empty list (Kotlin's EmptyList). */
public final class d71 {
    public static final List a = Collections.emptyList();
}
