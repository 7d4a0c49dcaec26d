// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging,
// the served SDK needs a Firebase project and a FirebaseApp that its manifest provider starts, which this host lacks): the base of the app's push-message service. There is no messaging backend, so
// no message is ever delivered to it; it is a plain service that nothing binds to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
