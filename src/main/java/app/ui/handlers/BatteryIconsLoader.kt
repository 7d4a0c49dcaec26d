/*
 * Binds a list of preview entries to the four fixed preview slots of the battery screen. It first
 * hides every slot and shows the section, then walks the whole list, starting an asynchronous
 * bitmap load for each of the first four indexes and revealing the matching slot. It touches views
 * directly, so it must run on the main thread, which loadBatteryApps ensures by switching to
 * Dispatchers.Main.
 */
package app.ui.handlers

import android.view.View
import app.duplicates.DuplicateDBModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * Shows the first four entries of [items] as images in the preview slots,
 * or hides the preview section when there are none.
 */
fun loadBatteryIcons(items: List<DuplicateDBModel>, c: BatteryManagementActivity) {
    // loadBatteryApps already checks for emptiness, but this branch also covers direct calls: an
    // empty list hides the whole section instead.
    if (items.isNotEmpty()) {
        // Hiding all four slots first means a list of two leaves slots 3 and 4 hidden, even if an
        // earlier call with more entries had shown them.
        c.binding.previewLayout.previewItem1.visibility = View.GONE
        c.binding.previewLayout.previewItem2.visibility = View.GONE
        c.binding.previewLayout.previewItem3.visibility = View.GONE
        c.binding.previewLayout.previewItem4.visibility = View.GONE
        c.binding.previewLayout.previewSection.visibility = View.VISIBLE
        val size = items.size
        var i = 0
        // The loop runs over every entry, but only indexes 0 to 3 match a branch; for a list of 6,
        // indexes 4 and 5 do nothing.
        while (i < size) {
            val path = items[i].path
            when (i) {
                0 -> {
                    val imageView = c.binding.previewLayout.previewImage1
                    // The application context ties the request to the application lifecycle rather
                    // than this activity's.
                    val request = Glide.with(c.applicationContext).asBitmap().load(path)
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                    // The bitmap is decoded to fit inside 200 by 200 while keeping its aspect
                    // ratio, so a 4000 by 3000 photo comes out at about 200 by 150. Both the
                    // source and the resized result are disk cached, and the placeholder shows
                    // until loading finishes.
                    request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .override(200, 200).placeholder(R.drawable.dups_image_placeholder)
                        .into(imageView)
                    // The slot is shown as soon as the request starts, before the image arrives,
                    // so the placeholder is visible in the meantime.
                    c.binding.previewLayout.previewItem1.visibility = View.VISIBLE
                }
                // Branches 1 to 3 repeat branch 0, each with the next image view and slot.
                1 -> {
                    val imageView2 = c.binding.previewLayout.previewImage2
                    val request2 = Glide.with(c.applicationContext).asBitmap().load(path)
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                    request2.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .override(200, 200).placeholder(R.drawable.dups_image_placeholder)
                        .into(imageView2)
                    c.binding.previewLayout.previewItem2.visibility = View.VISIBLE
                }
                2 -> {
                    val imageView3 = c.binding.previewLayout.previewImage3
                    val request3 = Glide.with(c.applicationContext).asBitmap().load(path)
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                    request3.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .override(200, 200).placeholder(R.drawable.dups_image_placeholder)
                        .into(imageView3)
                    c.binding.previewLayout.previewItem3.visibility = View.VISIBLE
                }
                3 -> {
                    val imageView4 = c.binding.previewLayout.previewImage4
                    val request4 = Glide.with(c.applicationContext).asBitmap().load(path)
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                    request4.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .override(200, 200).placeholder(R.drawable.dups_image_placeholder)
                        .into(imageView4)
                    c.binding.previewLayout.previewItem4.visibility = View.VISIBLE
                }
            }
            i++
        }
    } else {
        // An empty list hides the whole preview section and leaves the slots as they were.
        c.binding.previewLayout.previewSection.visibility = View.GONE
    }
}
