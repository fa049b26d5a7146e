package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's PlatformViewsController2: the platform views by id, their wrappers and
 * saved states, the registered view factories by type, and touch events kept for replay.
 */
public final class ViewsController {
    public final Context context;
    public final SparseArray<Object> platformViews = new SparseArray<>();
    public final SparseArray<Object> viewWrappers = new SparseArray<>();
    public final SparseArray<Object> viewStates = new SparseArray<>();
    public final Registry registry = new Registry();
    public final MotionEventTracker motionEventTracker = new MotionEventTracker();

    public ViewsController(Context context) {
        this.context = context;
    }

    /** The view factories by view type. */
    public static final class Registry {
        public final Map<String, Object> factories = new HashMap<>();
    }

    /** Original touch events by id; pop() hands one out once. */
    public static final class MotionEventTracker {
        public final Map<Long, MotionEvent> events = new HashMap<>();

        public synchronized MotionEvent pop(MotionEventId id) {
            return this.events.remove(id.id);
        }
    }
}
