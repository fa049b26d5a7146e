package unnamed;

/** Stand-in for an analytics record's entity (type only; its library is unknown). */
public interface Entity {
}
