package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppInstance;
import unnamed.AuthBackend;

/**
 * Stand-in for Firebase's FirebaseAuth, with its obfuscated fields: {@code a} the app,
 * {@code e} the backend client, {@code k} the tenant id. One instance per app.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    public final AppInstance a;
    public final AuthBackend e;
    public String k;

    private FirebaseAuth(AppInstance app) {
        this.a = app;
        this.e = new AuthBackend();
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
