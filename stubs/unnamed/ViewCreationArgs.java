package unnamed;

/** Stand-in for the decoded creation parameters of a platform view: the handle of its registration. */
public final class ViewCreationArgs {
    public final long handle;

    public ViewCreationArgs(long handle) {
        this.handle = handle;
    }
}
