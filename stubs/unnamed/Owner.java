package unnamed;

/** Stand-in for an analytics record's owner (type only; its library is unknown). */
public interface Owner {
}
