/*
 * Fills up to four thumbnail slots on the main screen with images from a list of duplicate
 * records, and must run on the main thread because it changes views. It first hides every slot
 * card, then shows only the card for each index that received an image, so a two-item list leaves
 * the third and fourth cards hidden. An empty list instead hides the files-count view. Every image
 * goes through Glide with full disk caching, a 200 by 200 size override and a placeholder shown
 * until the bitmap arrives.
 */
package app.ui.handlers

import android.graphics.Bitmap
import android.view.View
import app.duplicates.DuplicateDBModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Ref
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

suspend fun categoryThumbnailUpdater(
    categoryHolder: Ref.ObjectRef<List<DuplicateDBModel>>,
    activity: MainActivity
) {
    if (categoryHolder.element.isNotEmpty()) {
        activity.binding.card1.visibility = View.GONE
        activity.binding.card2.visibility = View.GONE
        activity.binding.linearLayout.visibility = View.GONE
        activity.binding.imageProfile.visibility = View.GONE
        activity.binding.filesCount.visibility = View.VISIBLE
        // Only indexes 0 to 3 have a slot; later items match no branch and are skipped, so a list
        // of six records still shows four thumbnails.
        for ((index, item) in categoryHolder.element.withIndex()) {
            val path = item.path

            when (index) {
                0 -> {
                    val request = Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(path)
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                    // CENTER_INSIDE downsampling together with the 200 by 200 override decodes the
                    // file scaled to fit inside that box. DiskCacheStrategy.ALL keeps both the
                    // source and the resized data, so showing the screen again can reuse them.
                    request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .override(200, 200)
                        .placeholder(R.drawable.placeholder)
                        .into(activity.binding.languageSelected)
                    // The card becomes visible as soon as the load is queued, so the placeholder
                    // fills it until Glide delivers the bitmap.
                    activity.binding.card1.visibility = View.VISIBLE
                }

                1 -> {
                    val request = Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(path)
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                    request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .override(200, 200)
                        .placeholder(R.drawable.placeholder)
                        .into(activity.binding.phoneStatus)
                    activity.binding.card2.visibility = View.VISIBLE
                }

                2 -> {
                    val request = Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(path)
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                    request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .override(200, 200)
                        .placeholder(R.drawable.placeholder)
                        .into(activity.binding.sdStatus)
                    activity.binding.linearLayout.visibility = View.VISIBLE
                }

                3 -> {
                    val request = Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(path)
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                    request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .override(200, 200)
                        .placeholder(R.drawable.placeholder)
                        .into(activity.binding.profilePhoto)
                    activity.binding.imageProfile.visibility = View.VISIBLE
                }
            }
        }
    } else {
        activity.binding.filesCount.visibility = View.GONE
    }
}
