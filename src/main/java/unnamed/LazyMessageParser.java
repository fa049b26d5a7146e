package unnamed;

/** Another name for {@link DefaultMessageParser}. */
public final class LazyMessageParser extends DefaultMessageParser {
}
