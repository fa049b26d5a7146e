package unnamed;

/**
 * Array storage of a small map (Kotlin's MapBuilder): slots 0..size-1 hold keys in elements and
 * values in values; a slot whose presence mark is negative was removed and is skipped.
 */
public final class ArrayView {
    public int size;
    public int modCount;
    public Object[] elements;
    public Object[] values;
    public int[] presence;

    public ArrayView(Object[] keys, Object[] values) {
        this.elements = keys;
        this.values = values;
        this.size = keys.length;
        this.presence = new int[keys.length];
    }

    public void removeAt(int index) {
        this.elements[index] = null;
        this.values[index] = null;
        this.presence[index] = -1;
        this.modCount++;
    }
}
