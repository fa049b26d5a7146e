package unnamed;

import java.util.AbstractList;

/** The shared empty, read-only {@link jh6}. */
public final class EmptyUnknownFields extends AbstractList implements jh6 {
    public static final jh6 EMPTY = new EmptyUnknownFields();

    private EmptyUnknownFields() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
