package animation

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.InputStream
import java.util.zip.ZipInputStream

/** The outcome of parsing an animation: its composition, or the error. */
typealias ParseResult = LottieResult<LottieComposition>

object AnimationParser {
    @JvmStatic
    fun fromJsonStream(stream: InputStream, cacheKey: String?): ParseResult =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    @JvmStatic
    fun fromZipStream(context: Context?, stream: ZipInputStream, cacheKey: String?): ParseResult =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}
