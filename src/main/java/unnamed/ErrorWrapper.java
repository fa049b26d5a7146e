package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Small function objects. Kind 14 maps an MMS part to its text ("" when it has none); kind 15
 * drops a release error (the start failure is rethrown instead).
 */
public final class ErrorWrapper implements Function1, Invocable {
    public final int kind;

    public ErrorWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (this.kind == 14) {
            Object text = ((Map) value).get("text");
            return text == null ? "" : text.toString();
        }
        return null;
    }
}
