package unnamed;

/** Kotlin's Unit: the value of a function that returns nothing. */
public final class zo4 {
    public static final zo4 a = new zo4();

    public String toString() {
        return "kotlin.Unit";
    }
}
