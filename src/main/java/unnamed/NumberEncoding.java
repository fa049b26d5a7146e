package unnamed;

/** How an integer field is written: plain varint, zigzag varint, or fixed 64-bit. */
public enum NumberEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
