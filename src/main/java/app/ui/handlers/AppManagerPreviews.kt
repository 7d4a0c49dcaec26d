package app.ui.handlers

import android.view.View
import app.duplicates.DuplicateDBModel
import com.bumptech.glide.Glide
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity

/**
 * Shows up to four duplicate photos on the result page's duplicates card, one per preview slot;
 * slots without an entry stay hidden.
 */
fun AppManagerActivity.syncAppIcons(items: List<DuplicateDBModel>) {
    val images = binding.navMenu.duplicatePreviewImages
    images.forEachIndexed { index, imageView ->
        val item = items.getOrNull(index)
        if (item == null) {
            imageView.visibility = View.GONE
        } else {
            Glide.with(applicationContext).load(item.path).override(200, 200).centerCrop().into(imageView)
            imageView.visibility = View.VISIBLE
        }
    }
    binding.navMenu.duplicatePreviews.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
}
