package unnamed;

/** Another name for {@link Errors}: throws an unchecked error with the given message. */
public final class ThrowHelper extends Errors {
}
