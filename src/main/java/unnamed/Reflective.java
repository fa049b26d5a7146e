package unnamed;

/** Marks a class reference (Kotlin's ClassBasedDeclarationContainer). */
public interface Reflective {
}
