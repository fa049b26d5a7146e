package unnamed;

/** Called before notification channels are made; the platform needs no setup for them, so it does nothing. */
public final class ChannelSupport {
    private ChannelSupport() {
    }

    public static void prepare() {
    }
}
