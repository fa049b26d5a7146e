package unnamed;

/** A camera zone's rectangle (only held here). */
public interface ZoneRect {
}
