package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A batch of items grouped by key (Key to a List of BatchItem). */
public class Batch {
    public final Map byKey = new HashMap<>();
}
