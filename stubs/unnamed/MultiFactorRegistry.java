package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for FlutterFire's multi-factor maps: resolvers and assertions by the ids Dart holds. */
public final class MultiFactorRegistry {
    public static final Map resolvers = new HashMap();
    public static final Map assertions = new HashMap();
}
