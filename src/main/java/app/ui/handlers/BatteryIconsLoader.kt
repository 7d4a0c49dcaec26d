package app.ui.handlers

import android.view.View
import app.duplicates.DuplicateDBModel
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity

/**
 * Shows the first four entries of [items] as images in the preview slots,
 * or hides the preview section when there are none.
 */
fun loadBatteryIcons(items: List<DuplicateDBModel>, c: BatteryManagementActivity) {
    // An empty list takes the else branch and hides the whole preview section.
    if (items.isNotEmpty()) {
        // All four slots are hidden first. A slot is made visible again only if this list has an
        // entry for it, so slots from an earlier, longer list do not stay on screen.
        c.binding.previewLayout.previewItem1.visibility = View.GONE
        c.binding.previewLayout.previewItem2.visibility = View.GONE
        c.binding.previewLayout.previewItem3.visibility = View.GONE
        c.binding.previewLayout.previewItem4.visibility = View.GONE
        c.binding.previewLayout.previewSection.visibility = View.VISIBLE
        val size = items.size
        var i = 0
        // The loop runs over the whole list, but only indices 0 to 3 have a branch. Later entries
        // do nothing, so a list of 10 still fills just four slots.
        while (i < size) {
            val path = items[i].path
            when (i) {
                0 -> {
                    val imageView = c.binding.previewLayout.previewImage1
                    // Each slot uses the same request chain, built from its entry's path. Only the
                    // target image view and the slot made visible differ between branches.
                    val request = com.bumptech.glide.b_2.d(c.applicationContext).j().F(path)
                        .q(s3.p_2.g, s3.p_2.c) as com.bumptech.glide.j
                    com.mbridge.msdk.click.p_2.g(
                        200, 200,
                        (com.mbridge.msdk.click.p_2.e(
                            com.mbridge.msdk.click.p_2.f(l3.l_2.e) as B3.e_2,
                            request, l3.l_2.b
                        ) as com.bumptech.glide.j).m(2131231385) as com.bumptech.glide.j
                    ).D(imageView)
                    // The slot appears only after its load has been started. Entries missing from
                    // the list leave their slot hidden.
                    c.binding.previewLayout.previewItem1.visibility = View.VISIBLE
                }
                1 -> {
                    val imageView2 = c.binding.previewLayout.previewImage2
                    val request2 = com.bumptech.glide.b_2.d(c.applicationContext).j().F(path)
                        .q(s3.p_2.g, s3.p_2.c) as com.bumptech.glide.j
                    com.mbridge.msdk.click.p_2.g(
                        200, 200,
                        (com.mbridge.msdk.click.p_2.e(
                            com.mbridge.msdk.click.p_2.f(l3.l_2.e) as B3.e_2,
                            request2, l3.l_2.b
                        ) as com.bumptech.glide.j).m(2131231385) as com.bumptech.glide.j
                    ).D(imageView2)
                    c.binding.previewLayout.previewItem2.visibility = View.VISIBLE
                }
                2 -> {
                    val imageView3 = c.binding.previewLayout.previewImage3
                    val request3 = com.bumptech.glide.b_2.d(c.applicationContext).j().F(path)
                        .q(s3.p_2.g, s3.p_2.c) as com.bumptech.glide.j
                    com.mbridge.msdk.click.p_2.g(
                        200, 200,
                        (com.mbridge.msdk.click.p_2.e(
                            com.mbridge.msdk.click.p_2.f(l3.l_2.e) as B3.e_2,
                            request3, l3.l_2.b
                        ) as com.bumptech.glide.j).m(2131231385) as com.bumptech.glide.j
                    ).D(imageView3)
                    c.binding.previewLayout.previewItem3.visibility = View.VISIBLE
                }
                3 -> {
                    val imageView4 = c.binding.previewLayout.previewImage4
                    val request4 = com.bumptech.glide.b_2.d(c.applicationContext).j().F(path)
                        .q(s3.p_2.g, s3.p_2.c) as com.bumptech.glide.j
                    com.mbridge.msdk.click.p_2.g(
                        200, 200,
                        (com.mbridge.msdk.click.p_2.e(
                            com.mbridge.msdk.click.p_2.f(l3.l_2.e) as B3.e_2,
                            request4, l3.l_2.b
                        ) as com.bumptech.glide.j).m(2131231385) as com.bumptech.glide.j
                    ).D(imageView4)
                    c.binding.previewLayout.previewItem4.visibility = View.VISIBLE
                }
            }
            i++
        }
    } else {
        c.binding.previewLayout.previewSection.visibility = View.GONE
    }
}
