/*
 * Carries the ads settings passed to initialize, readable by Gson under snake_case keys and usable
 * as Java Serializable.
 */
package com.milavia.aftercall.configuration.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the two flags are mutable, defaulting to not initialized and enabled; both ad IDs are
 * nullable and have no defaults.
 */
@Keep
data class ACAdsConfiguration(
    @SerializedName("are_ads_initialized") var areAdsInitialized: Boolean = false,
    @SerializedName("are_ads_enabled") var areAdsEnabled: Boolean = true,
    @SerializedName("ad_mob_banner_id") val adMobBannerId: String?,
    @SerializedName("ad_mob_native_id") val adMobNativeId: String?,
) : Serializable {

    override fun toString(): String = """
            ACAdsConfiguration {
                areAdsInitialized = $areAdsInitialized,
                areAdsEnabled = $areAdsEnabled,
                adMobBannerId = $adMobBannerId,
                adMobNativeId = $adMobNativeId
            }
        """.trimIndent()

}
