/*
 * Both methods call LottieCompositionFactory's synchronous parsers, from a JSON stream or a zip
 * stream, so each call blocks its thread. The returned LottieResult carries either the composition
 * or the parse error.
 */
package animation

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import java.io.InputStream
import java.util.zip.ZipInputStream

object AnimationParser {
    @JvmStatic
    fun fromJsonStream(stream: InputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    @JvmStatic
    fun fromZipStream(context: Context?, stream: ZipInputStream, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}
