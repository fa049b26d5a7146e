package unnamed;

/** A synchronized pool that keeps up to maxSize released objects for reuse. */
public final class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        this.pool = new Object[maxSize];
    }

    /** A pooled object, or null when the pool is empty. */
    public synchronized Object acquire() {
        if (this.size == 0) {
            return null;
        }
        Object item = this.pool[--this.size];
        this.pool[this.size] = null;
        return item;
    }

    /** Returns false when the pool is full. */
    public synchronized boolean release(Object item) {
        if (this.size == this.pool.length) {
            return false;
        }
        this.pool[this.size++] = item;
        return true;
    }
}
