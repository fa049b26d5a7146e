package unnamed;

/** Trace section names, cut to the 127 characters that Trace.beginSection accepts. */
public final class TraceUtil {
    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
