package unnamed;

/** Glide's ArrayPool of reusable byte arrays (only passed along here). */
public interface ArrayPool {
}
