/*
 * Fills the cleaner screen's summary from lists and totals already held on WtsAppCleanerActivity.
 * Category counts are always written, but each size label is written only when its source value is
 * positive. When foundSize is positive, each category section is shown or hidden depending on
 * whether its list is empty. Junk and archive sections then load up to four Glide thumbnails from
 * the head of their lists, and APK, selected and document sections fill up to three or four
 * name-and-size rows. When foundSize is not positive, the activity's result view shows a no-junk
 * message instead.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.formatFileSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

/**
 * Launches on the activity's lifecycleScope and returns the Job right away, so callers do not wait
 * for the views to be filled.
 */
suspend fun showDataViews(context: WtsAppCleanerActivity)= context.lifecycleScope.launch {
    val binding = context.binding

    // The total-size row is only ever made visible here, never hidden, so a zero foundSize leaves
    // it as it was.
    if (context.foundSize > 0) {
        context.binding.totalSizeLayout.visibility = View.VISIBLE
    }

    // Counts are set even for empty lists, so a category with no files shows 0.
    binding.junkCountText.text = context.junkItems.size.toString()
    binding.archiveCountText.text = context.archiveItems.size.toString()
    binding.apkCountText.text = context.apkItems.size.toString()
    binding.selectedCountText.text = context.selectedItems.size.toString()
    binding.documentCountText.text = context.documentItems.size.toString()


    // Each size label keeps its earlier text when its value is 0 or negative. The junk and archive
    // labels show the bare formatted size, while the others prefix it with a literal label.
    if (context.scanStartTime > 0) {
        binding.junkSizeText.text = formatFileSize(context.scanStartTime)
    }
    if (context.scanEndTime > 0) {
        binding.apkSizeText.text =
            "Total Size: ${formatFileSize(context.scanEndTime)}"
    }

    if (context.lastUpdateTime > 0) {
        binding.selectedSizeText.text =
            "Total Size: ${formatFileSize(context.lastUpdateTime)}"
    }
    if (context.lastScanTime > 0) {
        binding.archiveSizeText.text = formatFileSize(context.lastScanTime)
    }

    if (context.totalTime > 0) {
        binding.documentSizeText.text = "Total Size: ${formatFileSize(context.totalTime)}"
    }


    //Images views visibilities
    if (context.foundSize > 0) {
        // All category sections below depend on foundSize. With foundSize 0 or less, none of these
        // layouts is touched and the else branch runs instead.
        binding.apply {

            val list = context.junkItems
            val size = context.junkItems.size

            // Frame 1 and the section appear for any non-empty list. Frames 2 to 4 appear only
            // when the list has more than 1, 2 or 3 items, so a three-item list leaves frame 4
            // with whatever visibility it already had.
            if (size > 0) {
                binding.junkLayout.visibility = View.VISIBLE
                binding.junkImageFrame1.visibility = View.VISIBLE


                // Glide.with throws for a destroyed activity, so image loading is skipped then,
                // while the visibility changes above still apply.
                if (!context.isDestroyed) {
                    // Each thumbnail decodes the file at absolutePath as a bitmap, downsampled to
                    // no less than 75 by 75 and centre-cropped to that box. Both source and
                    // transformed results are kept in the disk cache, and no fade animation plays.
                    Glide.with(context).asBitmap()
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                        .load(list[0].absolutePath)
                        .apply(RequestOptions().override(75, 75).centerCrop())
                        .into(binding.junkImage1)

                    if (list.size > 1) {
                        binding.junkImageFrame2.visibility = View.VISIBLE
                        Glide.with(context).asBitmap()
                            .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                            .load(list[1].absolutePath)
                            .apply(RequestOptions().override(75, 75).centerCrop())
                            .into(binding.junkImage2)
                    }

                    if (list.size > 2) {
                        binding.junkImageFrame3.visibility = View.VISIBLE
                        Glide.with(context).asBitmap()
                            .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                            .load(list[2].absolutePath)
                            .apply(RequestOptions().override(75, 75).centerCrop())
                            .into(binding.junkImage3)
                    }

                    if (list.size > 3) {
                        binding.junkImageFrame4.visibility = View.VISIBLE
                        Glide.with(context).asBitmap()
                            .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                            .load(list[3].absolutePath)
                            .apply(RequestOptions().override(75, 75).centerCrop())
                            .into(binding.junkImage4)
                    }
                }
            } else binding.junkLayout.visibility = View.GONE


            val listAr = context.archiveItems

            // Follows the same steps as the junk thumbnails, using archiveItems and the archive
            // frames. An empty list hides archiveLayout.
            if (listAr.size > 0) {
                binding.archiveLayout.visibility = View.VISIBLE
                binding.archiveImageFrame1.visibility = View.VISIBLE


                if (!context.isDestroyed) {
                    Glide.with(context).asBitmap()
                        .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                        .load(listAr[0].absolutePath)
                        .apply(RequestOptions().override(75, 75).centerCrop())
                        .into(binding.archiveImage1)

                    if (listAr.size > 1) {
                        binding.archiveImageFrame2.visibility = View.VISIBLE
                        Glide.with(context).asBitmap()
                            .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                            .load(listAr[1].absolutePath)
                            .apply(RequestOptions().override(75, 75).centerCrop())
                            .into(binding.archiveImage2)
                    }

                    if (listAr.size > 2) {
                        binding.archiveImageFrame3.visibility = View.VISIBLE
                        Glide.with(context).asBitmap()
                            .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                            .load(listAr[2].absolutePath)
                            .apply(RequestOptions().override(75, 75).centerCrop())
                            .into(binding.archiveImage3)
                    }

                    if (listAr.size > 3) {
                        binding.archiveImageFrame4.visibility = View.VISIBLE
                        Glide.with(context).asBitmap()
                            .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontAnimate())
                            .load(listAr[3].absolutePath)
                            .apply(RequestOptions().override(75, 75).centerCrop())
                            .into(binding.archiveImage4)
                    }
                }
            } else binding.archiveLayout.visibility = View.GONE


            // Each APK row shows the file name, its formatted length, and an icon chosen by
            // loadFileIcon from the file extension. At most three rows are filled.
            if (context.apkItems.size > 0) {
                binding.apkLayout.visibility = View.VISIBLE
                binding.apkItem1.visibility = View.VISIBLE

                binding.apkName1.text = context.apkItems[0].name
                binding.apkSize1.text =
                    formatFileSize(context.apkItems[0].length())

                context.loadFileIcon(
                    context,
                    context.apkItems[0].extension,
                    binding.apkIcon1
                )


                if (context.apkItems.size > 1) {
                    binding.apkItem2.visibility = View.VISIBLE
                    binding.apkName2.text = context.apkItems[1].name
                    binding.apkSize2.text = formatFileSize(context.apkItems[1].length())

                    context.loadFileIcon(
                        context,
                        context.apkItems[1].extension,
                        binding.apkIcon2
                    )

                }

                if (context.apkItems.size > 2) {
                    binding.apkItem3.visibility = View.VISIBLE

                    binding.apkName3.text = context.apkItems[2].name
                    binding.apkSize3.text = formatFileSize(context.apkItems[2].length())

                    // The more view appears once there are at least three APK files.
                    binding.apkMoreView.visibility = View.VISIBLE

                    context.loadFileIcon(
                        context,
                        context.apkItems[2].extension,
                        binding.apkIcon3
                    )

                }


            } else binding.apkLayout.visibility = View.GONE


            //Selected Items
            if (context.selectedItems.size > 0) {
                // Selected items fill up to four name-and-size rows with no icons, and the more
                // view is shown from four items on.
                binding.selectedItem1.visibility = View.VISIBLE
                binding.selectedLayout.visibility = View.VISIBLE

                binding.selectedName1.text = context.selectedItems[0].name
                binding.selectedSize1.text = formatFileSize(
                    context.selectedItems[0].length()
                )


                if (context.selectedItems.size > 1) {
                    binding.selectedItem2.visibility = View.VISIBLE
                    binding.selectedName2.text = context.selectedItems[1].name
                    binding.selectedSize2.text =
                        formatFileSize(context.selectedItems[1].length())
                }
                if (context.selectedItems.size > 2) {
                    binding.selectedItem3.visibility = View.VISIBLE
                    binding.selectedName3.text = context.selectedItems[2].name
                    binding.selectedSize3.text =
                        formatFileSize(context.selectedItems[2].length())
                }
                if (context.selectedItems.size > 3) {
                    binding.selectedItem4.visibility = View.VISIBLE
                    binding.selectedName4.text = context.selectedItems[3].name
                    binding.selectedSize4.text =
                        formatFileSize(context.selectedItems[3].length())


                    binding.selectedMoreView.visibility = View.VISIBLE
                }

            } else binding.selectedLayout.visibility = View.GONE


            //Documents
            try {
                // This block sits inside try, so any exception thrown while reading a file or
                // setting these views is swallowed. A failure partway leaves the rows already set,
                // and the total size below is still written.
                if (context.documentItems.size > 0) {
                    binding.documentItem1.visibility = View.VISIBLE
                    binding.documentLayout.visibility = View.VISIBLE

                    binding.documentName1.text = context.documentItems[0].name
                    binding.documentSize1.text = formatFileSize(context.documentItems[0].length())

                    // Documents fill at most three rows, and the more view appears from three
                    // items on.
                    if (context.documentItems.size > 1) {
                        binding.documentItem2.visibility = View.VISIBLE

                        binding.documentName2.text = context.documentItems[1].name
                        binding.documentSize2.text = formatFileSize(context.documentItems[1].length())
                    }
                    if (context.documentItems.size > 2) {
                        binding.documentItem3.visibility = View.VISIBLE

                        binding.documentName3.text = context.documentItems[2].name
                        binding.documentSize3.text = formatFileSize(context.documentItems[2].length())


                        binding.documentMoreView.visibility = View.VISIBLE
                    }

                } else binding.documentLayout.visibility = View.GONE
            } catch (ignored: Exception) {
                ignored.message
            }

        }

        // Written after all the sections, so it shows foundSize even when the document block
        // threw.
        binding.totalSizeText.text = formatFileSize(context.foundSize)

    } else {
        // With nothing found, the summary views are left as they were and showResultView takes
        // over with the no-junk message.
        val data = context.getString(R.string.no_junk_folders_found_to_clean)
        context.showResultView(data)
    }
}
