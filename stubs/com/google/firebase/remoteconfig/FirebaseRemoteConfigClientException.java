// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException (Firebase
// Remote Config, the served SDK needs a Firebase project and a FirebaseApp that its manifest provider starts, which this host lacks): a fetch failed on the client's side, e.g. offline.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }
}
