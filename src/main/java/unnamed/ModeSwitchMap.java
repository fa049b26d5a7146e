/*
 * Builds a lookup from Mode ordinals to case numbers 1 to 3, and any constant without an entry
 * keeps 0.
 */
package unnamed;

// Maps each Mode constant to its switch case index.
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$Mode;

    static {
        int[] caseIndices = new int[Mode.values().length];
        try {
            caseIndices[Mode.CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndices[Mode.SCOPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndices[Mode.THREAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Mode = caseIndices;
    }
}
