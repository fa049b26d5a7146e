/*
 * A read-only list over a copy made in the constructor, so later changes to the source list do not
 * show through; kind is stored alongside and not used here. Since AbstractList is the base, add
 * and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A fixed copy of a list, taken when made. */
public class ListSnapshot extends AbstractList {
    public final int kind;
    private final List items;

    public ListSnapshot(List items, int kind) {
        this.items = new ArrayList(items);
        this.kind = kind;
    }

    @Override
    public Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public int size() {
        return this.items.size();
    }
}
