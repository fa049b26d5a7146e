package unnamed;

/** A zone shape; shapes are map keys, so implementations compare by value. */
public interface ZoneShape {
}
