package unnamed;

/** Glide's transcoder: turns one resource into another, or null. */
public interface ResourceConverter {
    ResourceRef wrapTypeface(ResourceRef resource, DecodeOptions options);
}
