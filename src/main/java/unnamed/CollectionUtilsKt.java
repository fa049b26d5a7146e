package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Collection helpers (Kotlin's CollectionsKt); lists keep their order.
 */
public class CollectionUtilsKt {
    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    public static List toMutableList(Collection items) {
        return new ArrayList(items);
    }

    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** The recipients without repeats, as a set of strings for the thread lookup. */
    public static Set toRecipientSet(List recipients) {
        return toSet(recipients);
    }

    public static Object first(List items) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return items.get(0);
    }

    public static Object firstOrNull(List items) {
        return items.isEmpty() ? null : items.get(0);
    }

    public static Object single(Iterable items) {
        Iterator iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        Object item = iterator.next();
        if (iterator.hasNext()) {
            throw new IllegalArgumentException("Collection has more than one element.");
        }
        return item;
    }

    public static List drop(int count, Iterable items) {
        List list = toList(items);
        return list.subList(Math.min(count, list.size()), list.size());
    }

    public static List take(int count, Iterable items) {
        List list = toList(items);
        return list.subList(0, Math.min(count, list.size()));
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        List list = toList(items);
        Collections.sort(list, comparator);
        return list;
    }

    public static List plus(Collection first, Iterable second) {
        ArrayList list = new ArrayList(first);
        for (Object item : second) {
            list.add(item);
        }
        return list;
    }

    /** The first parts followed by the others, in one list. */
    public static List mergeParts(List first, List second) {
        return plus(first, second);
    }

    /**
     * Joins the items, each passed through {@code transform} when there is one; {@code defaultMask}
     * is Kotlin's mask of defaulted arguments (2 prefix, 4 postfix).
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Invocable transform, int defaultMask) {
        StringBuilder builder = new StringBuilder((defaultMask & 2) != 0 || prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            if (count++ > 0) {
                builder.append(separator);
            }
            builder.append(transform == null ? String.valueOf(item) : transform.invoke(item));
        }
        return builder.append((defaultMask & 4) != 0 || postfix == null ? "" : postfix).toString();
    }
}
