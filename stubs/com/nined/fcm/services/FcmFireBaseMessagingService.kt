// Stand-in for com.nined.fcm.services.FcmFireBaseMessagingService, the push-message service of a
// vendor FCM library that no registry serves. It is the Firebase messaging service the manifest
// registers; with no Firebase backend here no message reaches it, so it adds nothing to the base
// service. MainActivity reads the static j only to load the class.
package com.nined.fcm.services

import com.google.firebase.messaging.FirebaseMessagingService

class FcmFireBaseMessagingService : FirebaseMessagingService() {
    companion object {
        @JvmField
        var j: Any? = null
    }
}
