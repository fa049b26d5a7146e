package unnamed;

import java.io.File;

/** Attaches a model and its downloaded rule file to a RuleSpec, then runs the spec's onReady. */
public class FileStep implements FileConsumer {
    public final int kind;
    public final RuleSpec spec;
    public final RuleModel model;

    public FileStep(int kind, RuleSpec spec, RuleModel model) {
        this.kind = kind;
        this.spec = spec;
        this.model = model;
    }

    @Override
    public void loadModel(File file) {
        this.spec.model = this.model;
        this.spec.ruleFile = file.exists() ? file : null;
        if (this.spec.onReady != null) {
            this.spec.onReady.run();
        }
    }
}
