package unnamed;

import java.util.AbstractList;

/** Read-only list view over an enum's values() array. */
public final class EnumEntriesList extends AbstractList implements EnumEntries {
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        return this.entries[index];
    }

    @Override
    public int size() {
        return this.entries.length;
    }
}
