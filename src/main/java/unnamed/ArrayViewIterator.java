/*
 * Steps through the slots of an ArrayView. Depending on the kind chosen at construction, each slot
 * comes back as an EntryView over that index, as the key from elements, or as the entry from
 * values. The constructor sets lastIndex to -1 and copies view.modCount into expectedModCount,
 * then calls advance() before the first next(). Each next() calls checkState() before moving
 * cursor and advance() after it.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayViewIterator extends IteratorBase implements Iterator, IteratorMarker {
    /**
     * 0 yields EntryView objects, 1 yields elements entries, and any other value yields values
     * entries.
     */
    public final int kind;

    public ArrayViewIterator(ArrayView view, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
        // -1 means no slot has been returned yet.
        this.lastIndex = -1;
        this.expectedModCount = view.modCount;
        advance();
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 0:
                checkState();
                int i = this.cursor;
                ArrayView view = (ArrayView) this.view;
                if (i < view.size) {
                    this.cursor = i + 1;
                    this.lastIndex = i;
                    Object item = new EntryView(view, i);
                    advance();
                    return item;
                }
                // Reached when cursor has hit size; null is returned only if Errors.fail() comes
                // back instead of throwing.
                Errors.fail();
                return null;
            case 1:
                checkState();
                int i2 = this.cursor;
                ArrayView view2 = (ArrayView) this.view;
                if (i2 < view2.size) {
                    this.cursor = i2 + 1;
                    this.lastIndex = i2;
                    int i3 = this.lastIndex;
                    Object key = view2.elements[i3];
                    advance();
                    return key;
                }
                Errors.fail();
                return null;
            default:
                checkState();
                int i4 = this.cursor;
                ArrayView view3 = (ArrayView) this.view;
                if (i4 < view3.size) {
                    this.cursor = i4 + 1;
                    this.lastIndex = i4;
                    Object[] values = view3.values;
                    Object value = values[this.lastIndex];
                    advance();
                    return value;
                }
                Errors.fail();
                return null;
        }
    }
}
