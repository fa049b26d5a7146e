package unnamed;

import java.util.HashMap;
import java.util.Map;

/** On-device model weights (Tensor) by tensor name. */
public class RuleModel {
    /** Old tensor names to the names the model uses; a null value drops the whole file. */
    public static final Map keyAliases = new HashMap<>();

    public final Map weights;

    public RuleModel(Map weights) {
        if (weights.isEmpty()) {
            throw new IllegalArgumentException("Model has no weights");
        }
        this.weights = weights;
    }

    public Tensor weight(String name) {
        return (Tensor) this.weights.get(name);
    }
}
