/*
 * Holds three zone parts and a fallback intent. Two values are built on first use through
 * ZoneRegistryInitializer: one is returned by getValue, and the other is a map used to look up
 * shapes.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ZoneRegistry {
    public final ZoneIntent primary;
    public final ZoneRect secondary;
    public final ShapeProvider tertiary;
    public final ZoneIntent fallback;
    public final Lazy valueHolder;
    public final Lazy setHolder;

    public ZoneRegistry(ZoneIntent zoneIntent, ZoneRect zoneRect, ShapeProvider zoneShape, ZoneIntent fallbackIntent) {
        this.primary = zoneIntent;
        this.secondary = zoneRect;
        this.tertiary = zoneShape;
        this.fallback = fallbackIntent;
        this.valueHolder = LazyKt.lazy(new ZoneRegistryInitializer(this, 0));
        this.setHolder = LazyKt.lazy(new ZoneRegistryInitializer(this, 1));
    }

    public final ZoneValue getValue() {
        Object val = this.valueHolder.getValue();
        // Throws NullPointerException if the lazy initializer produced null.
        val.getClass();
        return (ZoneValue) val;
    }

    /**
     * Keeps input order, and shapes missing from the map are skipped, so an empty list or no
     * matches give an empty set. Each match is added as a new ModeValue copied from the stored
     * code.
     */
    public final LinkedHashSet selectSet(List shapes) {
        LinkedHashSet result = new LinkedHashSet();
        Iterator iterator = shapes.iterator();
        while (iterator.hasNext()) {
            ZoneShape shape = (ZoneShape) iterator.next();
            ModeValue existing = (ModeValue) ((Map) this.setHolder.getValue()).get(shape);
            if (existing != null) {
                int status = existing.code;
                ModeValue clone = new ModeValue(status);
                result.add(clone);
            }
        }
        return result;
    }
}
