// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, the served SDK needs a Firebase project and a FirebaseApp that its manifest provider starts, which this host lacks). There is no analytics backend: the client keeps every event it is sent, in order, in
// memory, where the app's own code (and a test) can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The events logged so far, oldest first: (name, parameters). */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }
}
