/*
 * Holds the class names of the integrator's contact-detail activity and two tab fragments,
 * readable by Gson under snake_case keys and usable as Java Serializable.
 */
package com.milavia.aftercall.configuration.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Include all class names of integrator classes.
 */
@Keep
data class ACNavigationConfiguration(
    @SerializedName("application_contact_detail_activity_name") val applicationContactDetailActivityName: String,
    @SerializedName("after_call_home_tab_fragment_name") val afterCallTabHomeFragmentName: String,
    @SerializedName("after_call_more_options_tab_fragment_name") val afterCallTabMoreOptionsFragmentName: String,
) : Serializable {
    /**
     * ACDefaultConfiguration only logs an error for each blank name, so blank values still reach
     * the provider; trimIndent produces a multi-line block for logs.
     */
    override fun toString(): String = """
            ACNavigationConfiguration {
                applicationContactDetailActivityName = $applicationContactDetailActivityName,
                afterCallTabHomeFragmentName = $afterCallTabHomeFragmentName,
                afterCallTabMoreOptionsFragmentName = $afterCallTabMoreOptionsFragmentName
            }
        """.trimIndent()

}
