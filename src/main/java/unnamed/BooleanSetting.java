package unnamed;

/** A flag object (a camera quirk or a parsed frame property). */
public interface BooleanSetting {
}
