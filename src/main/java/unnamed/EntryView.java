/*
 * A Map.Entry that reads the key and value from the view's arrays at a fixed index on every call,
 * so it reflects later changes to that slot.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** A live Map.Entry over one slot of an {@link ArrayView}. */
public final class EntryView implements Map.Entry {
    public final ArrayView view;
    public final int index;

    public EntryView(ArrayView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return this.view.elements[this.index];
    }

    @Override
    public Object getValue() {
        return this.view.values[this.index];
    }

    @Override
    public Object setValue(Object value) {
        // Writes straight into the view's values array and returns the value it replaced.
        Object old = this.view.values[this.index];
        this.view.values[this.index] = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashing follow the Map.Entry contract, key hash XOR value hash, so this
        // entry equals any entry whose key and value are equal, nulls included.
        return other instanceof Map.Entry && Objects.equals(getKey(), ((Map.Entry) other).getKey())
                && Objects.equals(getValue(), ((Map.Entry) other).getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
