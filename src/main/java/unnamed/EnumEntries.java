package unnamed;

import java.util.List;

/** Kotlin's EnumEntries: the constants of an enum as a read-only list. */
public interface EnumEntries extends List {
}
