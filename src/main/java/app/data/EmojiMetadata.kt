package app.data

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer

/** Emoji metadata read from a font file, with the font's typeface. */
class EmojiMetadata(typeface: Typeface, metadata: Any) {
    @JvmField
    val repo: MetadataRepo = MetadataRepo.create(typeface, metadata as ByteBuffer)
}
