package unnamed;

/** Marker of protobuf-lite messages and builders. */
public interface MessageLiteOrBuilder {
}
