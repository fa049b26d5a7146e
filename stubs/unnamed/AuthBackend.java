package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth's backend client. There is no Firebase backend here, so every
 * request is refused with a failed task.
 */
public class AuthBackend {
    public Task execute(BackendRequest request) {
        return Tasks.forException(new IllegalStateException("Firebase Auth is not available: "
                + request.getClass().getSimpleName() + " refused"));
    }
}
