package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppInstance;
import unnamed.AuthBackend;

/**
 * Stand-in for Firebase's FirebaseAuth: the app, the backend client and the tenant id.
 * One instance per app.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    public final AppInstance app;
    public final AuthBackend backend;
    public String tenantId;

    private FirebaseAuth(AppInstance app) {
        this.app = app;
        this.backend = new AuthBackend();
    }

    public static synchronized FirebaseAuth getInstance(AppInstance app) {
        FirebaseAuth auth = INSTANCES.get(app.name);
        if (auth == null) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(app.name, auth);
        }
        return auth;
    }
}
