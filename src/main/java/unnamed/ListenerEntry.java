package unnamed;

/** A registered listener; a retained entry stays registered. */
public final class ListenerEntry {
    public final Object listener;
    public final boolean retained;

    public ListenerEntry(Object listener, boolean retained) {
        this.listener = listener;
        this.retained = retained;
    }
}
