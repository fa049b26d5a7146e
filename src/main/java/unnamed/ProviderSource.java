package unnamed;

/** The device's attribution identifiers (here the Android id). */
public final class ProviderSource {
    public final String androidId;

    public ProviderSource(String androidId) {
        this.androidId = androidId;
    }
}
