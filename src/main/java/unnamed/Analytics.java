package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The analytics client: a recorder that keeps each recorded event (its five parts, in call order)
 * for the next batch.
 */
public class Analytics {
    public final List<Object[]> records = new ArrayList<>();

    public synchronized void record(Object source, Object target, Object subject, Object object, Map.Entry detail) {
        this.records.add(new Object[]{source, target, subject, object, detail});
    }
}
