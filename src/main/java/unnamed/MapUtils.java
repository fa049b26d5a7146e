package unnamed;

/** Another name for {@link MapFactory}. */
public final class MapUtils extends MapFactory {
}
