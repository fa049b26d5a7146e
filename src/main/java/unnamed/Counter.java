package unnamed;

/** A mutable int count (Kotlin's Ref.IntRef), also read through count(). */
public final class Counter {
    public int count;

    public int count() {
        return this.count;
    }
}
