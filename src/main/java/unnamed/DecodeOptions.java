package unnamed;

/** Glide's decode Options: passed through loaders and decoders; no option is read here. */
public final class DecodeOptions {
}
