package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** CameraX's device quirks: the quirks that apply to this device, looked up by class. */
public final class QuirkRegistry {
    public static final QuirkRegistry QUIRKS = new QuirkRegistry();

    public final List<Object> quirks = new CopyOnWriteArrayList<>();

    public <T> T get(Class<T> type) {
        for (Object quirk : this.quirks) {
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}
