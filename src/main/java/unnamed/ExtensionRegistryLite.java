package unnamed;

/** Protobuf extension registry; these messages declare no extensions, so it holds nothing. */
public final class ExtensionRegistryLite {
}
