package unnamed;

import java.util.ArrayList;

/** The listener entries of one source; users lock the list. */
public final class ListenerRegistry {
    public final ArrayList<Object> listeners = new ArrayList<>();
}
