package unnamed;

/** Glide's Resource: holds a decoded value. */
public interface ResourceRef {
    Object get();
}
