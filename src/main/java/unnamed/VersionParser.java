/*
 * Turns version text into a SidecarApiVersion by matching the whole string against one regex,
 * returning null for null or unmatched text.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses "major.minor.patch[-description]". */
public final class VersionParser {
    /**
     * Groups 1 to 3 are digit runs and group 4 is everything after the first dash; e.g.
     * "1.2.3-beta" gives 1, 2, 3 and "beta".
     */
    public static final Pattern PATTERN = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(?:-(.+))?");

    /** The version, or null when the text is not one. */
    public static SidecarApiVersion parse(String text) {
        Matcher matcher = PATTERN.matcher(text == null ? "" : text);
        if (!matcher.matches()) {
            return null;
        }
        // A missing group 4 becomes "", which toString prints with no dash.
        String description = matcher.group(4);
        // A digit run too large for int, such as "99999999999.0.0", makes parseInt throw
        // NumberFormatException instead of returning null.
        return new SidecarApiVersion(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                Integer.parseInt(matcher.group(3)), description == null ? "" : description);
    }
}
