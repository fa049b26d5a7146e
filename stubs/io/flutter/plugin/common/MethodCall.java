package io.flutter.plugin.common;

import java.util.Map;

/**
 * Stand-in for Flutter's MethodCall: the method name and its arguments, usually a map.
 */
public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument, or null when the arguments are not a map or lack it. */
    public <T> T argument(String key) {
        return this.arguments instanceof Map ? (T) ((Map) this.arguments).get(key) : null;
    }
}
