/*
 * Bundles the zone, settings and state registries with three signal sources into one camera
 * use-case object numbered from a shared counter. The constructor rejects null arguments, assigns
 * an id, sets the active flag to false, optionally logs, and then sets up three lazily computed
 * values. Each of those initializers receives this instance and an index from 0 to 2.
 */
package unnamed;

import android.util.Log;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CameraUseCase {
    public final ZoneRegistry zones;
    public final SettingsRegistry settings;
    public final StateRegistry options;
    public final SignalSource primary;
    public final SignalSource secondary;
    public final SignalSource tertiary;
    public final int id;
    public final AtomicFlag active;
    public final Lazy lazy0;
    public final Lazy lazy1;
    public final Lazy lazy2;

    public CameraUseCase(ZoneRegistry zoneRegistry, SettingsRegistry settingsRegistry, StateRegistry stateRegistry, SignalSource eventSource, SignalSource errorSource, SignalSource modeSource) {
        // Each getClass() call throws NullPointerException on a null argument before any field is
        // set.
        zoneRegistry.getClass();
        settingsRegistry.getClass();
        stateRegistry.getClass();
        eventSource.getClass();
        errorSource.getClass();
        modeSource.getClass();
        this.zones = zoneRegistry;
        this.settings = settingsRegistry;
        this.options = stateRegistry;
        this.primary = eventSource;
        this.secondary = errorSource;
        this.tertiary = modeSource;
        AtomicCounter counter = CameraUseCaseIds.counter;
        counter.getClass();
        // An atomic increment on the one static counter gives each new instance its own id, which
        // toString reports.
        this.id = AtomicCounter.updater.incrementAndGet(counter);
        this.active = Atomics.atomicOf(false);
        if (DebugLog.isEnabled("")) {
            Log.d("", "Configured " + this);
        }
        this.lazy0 = LazyKt.lazy(new CameraUseCaseInitializer(this, 0));
        this.lazy1 = LazyKt.lazy(new CameraUseCaseInitializer(this, 1));
        this.lazy2 = LazyKt.lazy(new CameraUseCaseInitializer(this, 2));
    }

    public final String toString() {
        return "UseCaseCamera-" + this.id;
    }
}
