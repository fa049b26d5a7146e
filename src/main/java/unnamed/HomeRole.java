/*
 * Thin wrappers asking a RoleManager about the home role: whether this app holds it, whether the
 * device offers it, and the intent that asks the user to grant it.
 */
package unnamed;

import android.app.role.RoleManager;
import android.content.Intent;

/** The home (launcher) role, API 29+. */
public final class HomeRole {
    private HomeRole() {
    }

    public static boolean isHeld(RoleManager manager) {
        return manager.isRoleHeld(RoleManager.ROLE_HOME);
    }

    public static boolean isAvailable(RoleManager manager) {
        return manager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    public static Intent requestIntent(RoleManager manager) {
        return manager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }
}
