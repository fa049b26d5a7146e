package unnamed;

/** Another name for {@link Encoder}. */
public interface ValueEncoder extends Encoder {
}
