// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException (Firebase
// Remote Config, not served here): a fetch failed on the client's side, e.g. offline.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }
}
