package unnamed;

import java.util.List;

/** A repeated protobuf field's list. */
public interface jh6 extends List {
}
