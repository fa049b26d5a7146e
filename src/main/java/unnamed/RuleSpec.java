package unnamed;

import java.io.File;

/** A rule set to load: its name, version and download url; filled with its model and file once loaded. */
public class RuleSpec {
    public final String name;
    public final int version;
    public final String url;
    public RuleModel model;
    public File ruleFile;
    public Runnable onReady;

    public RuleSpec(String name, int version, String url) {
        this.name = name;
        this.version = version;
        this.url = url;
    }
}
