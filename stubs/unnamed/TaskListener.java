package unnamed;

/** Stand-in for the Play-services listener a remote call is made for. */
public interface TaskListener {
}
