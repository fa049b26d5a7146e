package unnamed;

/** A Kotlin class reference backed by a Java class. */
public interface KClassRef {
    Class getJClass();
}
