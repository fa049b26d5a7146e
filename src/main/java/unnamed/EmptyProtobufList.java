/*
 * A singleton empty list; AbstractList's add, set and remove all throw
 * UnsupportedOperationException, which keeps it read-only.
 */
package unnamed;

import java.util.AbstractList;

/** The shared empty, read-only {@link ProtobufList}. */
public final class EmptyProtobufList extends AbstractList implements ProtobufList {
    public static final ProtobufList EMPTY = new EmptyProtobufList();

    private EmptyProtobufList() {
    }

    @Override
    public Object get(int index) {
        // Every index is out of range because size is 0.
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
