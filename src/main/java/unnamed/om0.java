package unnamed;

/** Kotlin's CoroutineScope (only held here). */
public interface om0 {
}
