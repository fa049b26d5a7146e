package unnamed;

/** The camera's settings the use case camera is built with (only held here). */
public interface SettingsRegistry {
}
