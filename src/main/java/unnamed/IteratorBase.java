/*
 * Base iterator over an ArrayView whose presence array marks removed slots with negative values.
 * Subclasses call advance to step over those slots and checkState to detect changes made outside
 * the iterator. remove deletes the last returned index through the view and takes the view's new
 * modCount, so iteration can go on afterwards.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

/** Fail-fast cursor over an {@link ArrayView} that skips removed slots; subclasses pick what next returns. */
public abstract class IteratorBase implements Iterator {
    /**
     * Typed as Object and cast to ArrayView at each use.
     */
    public Object view;
    public int cursor;
    /**
     * remove sets this to -1, so a second remove without an intervening next throws.
     */
    public int lastIndex;
    public int expectedModCount;

    public IteratorBase(int start) {
        this.cursor = start;
    }

    /** Moves the cursor past removed slots. */
    public void advance() {
        ArrayView view = (ArrayView) this.view;
        while (this.cursor < view.size && view.presence[this.cursor] < 0) {
            this.cursor++;
        }
    }

    public void checkState() {
        if (((ArrayView) this.view).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        // Removed slots are not skipped here, so the answer holds only after advance has moved the
        // cursor past them.
        return this.cursor < ((ArrayView) this.view).size;
    }

    @Override
    public void remove() {
        checkState();
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        ArrayView view = (ArrayView) this.view;
        view.removeAt(this.lastIndex);
        this.lastIndex = -1;
        // Taking the view's new modCount keeps this iterator's own removal from tripping
        // checkState.
        this.expectedModCount = view.modCount;
    }
}
