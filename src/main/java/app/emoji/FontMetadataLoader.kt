package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat
import app.data.EmojiMetadata

/** Loads emoji metadata from a downloadable font; [callback] gets the result. */
class FontMetadataLoader(@JvmField val context: Context, private val request: FontRequest) {
    @JvmField
    val lock = Any()

    @JvmField
    var callback: Callback? = null

    /** The font provider in use: the platform's FontsContract. */
    @JvmField
    val fontProviderHelper: Any? = FontsContractCompat::class.java

    /** The first font the provider returns; its resultCode tells whether it can be used. */
    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        val fonts = result.fonts
        if (fonts.isEmpty()) throw RuntimeException("fetchFonts failed (empty result)")
        return fonts[0]
    }

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }

    /** Hands a load's result to EmojiCompat. */
    class Callback(private val target: EmojiCompat.MetadataRepoLoaderCallback) {
        fun onLoaded(metadata: EmojiMetadata) = target.onLoaded(metadata.repo)

        fun onFailed(error: Throwable) = target.onFailed(error)
    }
}
