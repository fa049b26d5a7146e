package unnamed;

/** A camera zone's intent (only held here). */
public interface ZoneIntent {
}
