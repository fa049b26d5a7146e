package unnamed;

/**
 * A pair of two values (Kotlin's Pair); {@code a} is the first, {@code b} the second.
 */
public class ob3 {
    public final Object a;
    public final Object b;

    public ob3(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    public String toString() {
        return "(" + this.a + ", " + this.b + ")";
    }
}
