package unnamed;

/** media3's Buffer: the base of decoder buffers, with their state flags. */
public abstract class DecoderBase {
    public int state;
}
