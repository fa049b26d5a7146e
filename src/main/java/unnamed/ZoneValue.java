package unnamed;

/** The zone in force: its intent (the primary one, else the fallback) and its rectangle. */
public final class ZoneValue {
    public final ZoneIntent intent;
    public final ZoneRect rect;

    public ZoneValue(ZoneIntent intent, ZoneRect rect) {
        this.intent = intent;
        this.rect = rect;
    }
}
