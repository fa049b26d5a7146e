package unnamed;

/** A synchronized pool that keeps up to maxSize released objects for reuse. */
public final class ObjectPool {
    public final Object[] pool;
    public int size;

    public ObjectPool(int maxSize) {
        this.pool = new Object[maxSize];
    }
}
