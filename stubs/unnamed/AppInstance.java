package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase's FirebaseApp: a named app instance, one per name. */
public class AppInstance {
    private static final Map<String, AppInstance> APPS = new HashMap<>();

    public final String name;

    private AppInstance(String name) {
        this.name = name;
    }

    public static synchronized AppInstance named(String name) {
        AppInstance app = APPS.get(name);
        if (app == null) {
            app = new AppInstance(name);
            APPS.put(name, app);
        }
        return app;
    }
}
