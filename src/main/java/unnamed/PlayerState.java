/*
 * Player lifecycle; Player sends data only while STARTED and not paused.
 */
package unnamed;

public enum PlayerState {
    CONFIGURED,
    STARTED,
    RELEASED
}
