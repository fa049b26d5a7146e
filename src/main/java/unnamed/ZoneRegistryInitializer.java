package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy parts of a {@link ZoneRegistry}: kind 0 gives the zone in force, kind 1 the modes by shape. */
public final class ZoneRegistryInitializer implements Function0 {
    public final ZoneRegistry registry;
    public final int kind;

    public ZoneRegistryInitializer(ZoneRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 0) {
            ZoneIntent intent = this.registry.primary != null ? this.registry.primary : this.registry.fallback;
            return new ZoneValue(intent, this.registry.secondary);
        }
        return this.registry.tertiary.modesByShape();
    }
}
