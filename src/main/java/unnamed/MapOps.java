package unnamed;

/** Another name for {@link MapFactory}. */
public final class MapOps extends MapFactory {
}
