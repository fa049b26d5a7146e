package unnamed;

import java.util.List;

/** What the font providers answered: status 0 (ok), 1 (wrong certificates) or 2 (bad data), and one FontEntry[] per query. */
public final class FontFetchResult {
    public final int status;
    public final Object fonts;

    public FontFetchResult(int status, List<FontEntry[]> fonts) {
        this.status = status;
        this.fonts = fonts;
    }
}
