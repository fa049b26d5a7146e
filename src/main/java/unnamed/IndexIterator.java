package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an IndexRange; hasMore is kept current by nextInt (Kotlin's IntProgressionIterator). */
public class IndexIterator implements Iterator<Integer> {
    public final int last;
    public final int step;
    public boolean hasMore;
    private int next;

    public IndexIterator(int first, int last, int step) {
        this.last = last;
        this.step = step;
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.next = first;
    }

    public int nextInt() {
        if (!this.hasMore) {
            throw new NoSuchElementException();
        }
        int value = this.next;
        this.next += this.step;
        this.hasMore = this.step > 0 ? this.next <= this.last && this.next > value
                : this.next >= this.last && this.next < value;
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
