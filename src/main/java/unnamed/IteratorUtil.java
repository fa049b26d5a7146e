package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Kotlin's Iterator.asSequence() and Sequence.toList(); the sequence is a one-shot Iterable. */
public final class IteratorUtil {
    public static Object asSequence(Iterator iterator) {
        return (Iterable) () -> iterator;
    }

    public static List toList(Object sequence) {
        List list = new ArrayList();
        for (Object item : (Iterable) sequence) {
            list.add(item);
        }
        return list;
    }
}
