package unnamed;

import java.util.List;

/** Another name for {@link d71}'s empty list. */
public final class NoItems {
    public static final List value = d71.a;
}
