package unnamed;

/** Completes a Completer with the rule entry it was paired with. */
public class PairedTask implements Runnable {
    public final int kind;
    public final RuleEntry entry;
    public final Completer completer;

    public PairedTask(int kind, RuleEntry entry, Completer completer) {
        this.kind = kind;
        this.entry = entry;
        this.completer = completer;
    }

    @Override
    public void run() {
        this.completer.set(this.entry);
    }
}
