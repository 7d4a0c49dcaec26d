// Stand-in for com.adapty.ui.listeners.AdaptyUiTagResolver (Adapty UI SDK, not served here).
package com.adapty.ui.listeners

fun interface AdaptyUiTagResolver {
    fun replacement(tag: String): String?
}
