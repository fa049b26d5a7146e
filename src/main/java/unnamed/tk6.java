package unnamed;

/** Marker of protobuf-lite messages and builders (MessageLiteOrBuilder). */
public interface tk6 {
}
