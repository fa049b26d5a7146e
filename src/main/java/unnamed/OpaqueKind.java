/*
 * Enum with a single constant, opaque.
 */
package unnamed;

public enum OpaqueKind {
    opaque
}
