package unnamed;

/** Requests runtime permissions, then runs the action once the user has answered. */
public interface PermissionRequester {
    void invoke(String[] permissions, Invocable action);
}
