// Stand-in for com.adapty.models.AdaptyConfig (Adapty SDK, not served here): the activation
// settings, only the SDK key.
package com.adapty.models

class AdaptyConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build(): AdaptyConfig = AdaptyConfig(apiKey)
    }
}
