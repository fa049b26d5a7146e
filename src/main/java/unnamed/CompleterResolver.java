package unnamed;

/** Hands a Completer to the code that will complete it; returns a tag for debugging. */
public interface CompleterResolver {
    Object attachCompleter(Completer completer);
}
