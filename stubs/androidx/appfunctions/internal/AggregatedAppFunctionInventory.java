package androidx.appfunctions.internal;

import java.util.Map;

/** Stand-in for androidx.appfunctions' generated inventory: the app's functions by id. */
public class AggregatedAppFunctionInventory {
    public final Map<String, Object> functionIdToMetadataMap;

    public AggregatedAppFunctionInventory(Map<String, Object> functionIdToMetadataMap) {
        this.functionIdToMetadataMap = functionIdToMetadataMap;
    }
}
