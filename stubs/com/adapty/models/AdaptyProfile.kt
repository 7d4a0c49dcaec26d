// Stand-in for com.adapty.models.AdaptyProfile (Adapty SDK, not served here): a user's profile
// with the access levels (paid entitlements) it holds, by id.
package com.adapty.models

class AdaptyProfile(val profileId: String, val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val id: String, val isActive: Boolean)
}
