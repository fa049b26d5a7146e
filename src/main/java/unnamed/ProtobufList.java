package unnamed;

import java.util.List;

/** A repeated protobuf field's list (protobuf-lite's Internal.ProtobufList). */
public interface ProtobufList extends List {
}
