/*
 * Fills up to four preview slots in a WtsAppCleanerActivity with thumbnails of the paths in a
 * shared list of DuplicateDBModel. Slots are reset to hidden first, and each one with an entry
 * gets a Glide request and is shown again. The list comes from WtsZenbeBexLoader, which wraps it
 * in an ObjectRef.
 */
package app.ui.handlers

import app.duplicates.DuplicateDBModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Ref
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

class WtsIconLoader(
    private val itemsRef: Ref.ObjectRef<List<DuplicateDBModel>>,
    private val activity: WtsAppCleanerActivity
) {

    /**
     * Touches views, so it must run on the main thread. WtsZenbeBexLoader calls it inside
     * Dispatchers.Main.
     */
    fun load() {
        // The list is read once, and each slot index uses the same element index.
        val previewList = itemsRef.element

        if (previewList.isNotEmpty()) {
            val content = activity.binding.content
            // All four slots are hidden before filling. A shorter list than in a previous call
            // would otherwise leave stale slots visible.
            content.item0.visibility = android.view.View.GONE
            content.item1.visibility = android.view.View.GONE
            content.item2.visibility = android.view.View.GONE
            content.item3.visibility = android.view.View.GONE
            content.previewGroup.visibility = android.view.View.VISIBLE

            val opts = DiskCacheStrategy.ALL
            // Glide downsamples every thumbnail to fit a 200 by 200 box.
            val iconSize = 200
            val fit = DownsampleStrategy.CENTER_INSIDE

            // The loop covers the whole list, but only indices 0 to 3 have a slot. Further entries
            // fall through the when without effect.
            for (i in 0 until previewList.size) {
                val path = previewList[i].path
                when (i) {
                    0 -> {
                        // The request decodes the file at path as a bitmap, scaled CENTER_INSIDE
                        // so the whole image fits the box. Both source and resized data are cached
                        // on disk under DiskCacheStrategy.ALL. The placeholder shows until the
                        // image arrives.
                        val request = Glide.with(activity.applicationContext)
                            .asBitmap().load(path)
                            .set(DownsampleStrategy.OPTION, fit)
                        request.apply(RequestOptions.diskCacheStrategyOf(opts)).override(iconSize, iconSize)
                            .placeholder(R.drawable.my_kids_viewpager_shd)
                            .into(content.image0)
                        // The slot becomes visible as soon as its request is queued, not when the
                        // image has loaded.
                        content.item0.visibility = android.view.View.VISIBLE
                    }
                    1 -> {
                        // Same request as slot 0, targeting image1.
                        val request = Glide.with(activity.applicationContext)
                            .asBitmap().load(path)
                            .set(DownsampleStrategy.OPTION, fit)
                        request.apply(RequestOptions.diskCacheStrategyOf(opts)).override(iconSize, iconSize)
                            .placeholder(R.drawable.my_kids_viewpager_shd)
                            .into(content.image1)
                        content.item1.visibility = android.view.View.VISIBLE
                    }
                    2 -> {
                        // Same request as slot 0, targeting image2.
                        val request = Glide.with(activity.applicationContext)
                            .asBitmap().load(path)
                            .set(DownsampleStrategy.OPTION, fit)
                        request.apply(RequestOptions.diskCacheStrategyOf(opts)).override(iconSize, iconSize)
                            .placeholder(R.drawable.my_kids_viewpager_shd)
                            .into(content.image2)
                        content.item2.visibility = android.view.View.VISIBLE
                    }
                    3 -> {
                        // Same request as slot 0, targeting image3.
                        val request = Glide.with(activity.applicationContext)
                            .asBitmap().load(path)
                            .set(DownsampleStrategy.OPTION, fit)
                        request.apply(RequestOptions.diskCacheStrategyOf(opts)).override(iconSize, iconSize)
                            .placeholder(R.drawable.my_kids_viewpager_shd)
                            .into(content.image3)
                        content.item3.visibility = android.view.View.VISIBLE
                    }
                }
            }
        } else {
            // With an empty list the whole preview group is hidden and no request is made.
            activity.binding.content.previewGroup.visibility = android.view.View.GONE
        }
    }
}
