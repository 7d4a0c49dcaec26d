package emoji

import androidx.emoji2.text.EmojiCompat
import fontstate.LoadCallback

/** The app's emoji font loading (EmojiCompat): its state (1 = loaded) and who waits for it. */
class EmojiLoader(private val compat: EmojiCompat) {
    fun loadState(): Int = compat.loadState

    fun register(callback: LoadCallback) = compat.registerInitCallback(callback)

    companion object {
        @JvmStatic
        fun get(): EmojiLoader = EmojiLoader(EmojiCompat.get())
    }
}
