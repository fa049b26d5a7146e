/*
 * Mutable holder for one Player reference, which may be null.
 */
package unnamed;

public final class PlayerHolder {
    public Player player;
}
