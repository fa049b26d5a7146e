package unnamed;

/** Element type named in {@link ProtoRecord}'s field layout. */
public interface ProtoFieldType {
}
