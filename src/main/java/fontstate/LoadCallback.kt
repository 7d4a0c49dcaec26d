package fontstate

import androidx.emoji2.text.EmojiCompat
import state.MutableValueState

/** Sets [loaded] once the emoji font has loaded; a failed load leaves it false. */
class LoadCallback(private val loaded: MutableValueState, private val owner: Any) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        loaded.value = true
    }
}
