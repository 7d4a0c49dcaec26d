/*
 * Binds CacheItem entries into RecyclerView rows, choosing one of two row layouts from mode. Mode
 * 0 shows a square bitmap thumbnail loaded from the item's path, its size and a checkbox, plus an
 * action icon on the duplicate-files and vault screens. Any other mode shows name, size, checkbox
 * and an icon chosen from comingFrom and, for documents, the file extension. Checkbox and row taps
 * go to ItemCheckListener and ItemRowClickListener, which receive the item, the shared itemList,
 * the bound position, the ActivityActionHandler and a 0 or 1 layout flag matching the mode branch.
 */
package app.cleaner.adapter


import app.databinding.ItemRowBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import java.io.File

import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.ui.handlers.ActivityActionHandler

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions

import app.utils.formatFileSize

import app.cleaner.adapter.CleanItemHolder
import app.cleaner.adapter.ItemCheckListener
import app.cleaner.adapter.ItemRowClickListener
import app.duplicates.ClickActionListener
import app.helpers.CacheItem

/**
 * Adapter over a caller-owned list: mode picks the row layout for every row, and comingFrom is
 * matched against localized string resources, so it must hold exactly that resource text for the
 * screen-specific branches to run.
 */
class CleanItemAdapter(
    private val activity: WtsAppCleanerActivity,
    val itemList: ArrayList<CacheItem>,
    private val mode: Int,
    val comingFrom: String,
    private val onItemClick: ActivityActionHandler,
) : RecyclerView.Adapter<CleanItemHolder>() {

    /**
     * Reads itemList live, so code that changes the list must also call the adapter's notify
     * methods before RecyclerView will show the change.
     */
    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CleanItemHolder {
        // Inflates with attachToRoot false because RecyclerView attaches row views itself;
        // attaching here would make it throw when adding the view.
        val binding = ItemRowBinding
            .bind(LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false))
        return CleanItemHolder(activity, binding)
    }

    /**
     * One holder type serves both layouts, so each bind sets visibility, text, checkbox state and
     * click listeners again, replacing whatever a recycled holder kept from an earlier item.
     */
    override fun onBindViewHolder(holder: CleanItemHolder, position: Int) {
        val currentItem = itemList[position]
        holder.apply {
            // ALL keeps both the source data and the resized result in Glide's disk cache, so
            // scrolling back reuses the 150x150 or 50x50 output without decoding again.
            val cacheStrategy = DiskCacheStrategy.ALL

            if (mode == 0) {
                binding.layout1.visibility = View.VISIBLE
                binding.layout2.visibility = View.GONE

                // Size comes from currentItem.size through formatFileSize each bind, so an updated
                // size shows on the next rebind.
                val sizeFormatted = formatFileSize(currentItem.size)
                binding.sizeText1.text = sizeFormatted
                val isSelected = currentItem.selected
                // isChecked is set before the listener is attached; a click listener does not fire
                // on a programmatic state change, so binding never reports a false tap.
                binding.checkBox1.isChecked = isSelected

                val requestBuilder = Glide.with(context).asBitmap()
                // AT_LEAST decodes so the shorter side stays at or above the target; a 4000x3000
                // photo is reduced to roughly 200 px tall rather than below 150, then centerCrop
                // cuts the 150x150 square, avoiding upscaling blur.
                val downsampleStrategy = DownsampleStrategy.AT_LEAST
                (requestBuilder.set(DownsampleStrategy.OPTION, downsampleStrategy) as RequestBuilder<*>)
                    .apply(RequestOptions.diskCacheStrategyOf(cacheStrategy).dontAnimate())
                    .load(currentItem.path)
                    .apply(RequestOptions().override(150, 150).centerCrop())
                    .into(binding.image1)

                // Flag 0 tells the listener this tap came from the mode 0 row; the position is the
                // one captured at this bind.
                binding.checkBox1.setOnClickListener(
                    ItemCheckListener(currentItem, itemList, position, onItemClick, 0)
                )
                itemView.setOnClickListener(
                    ItemRowClickListener(binding, currentItem, itemList, position, onItemClick, 0)
                )

                // Both comparisons use the current locale's strings, so comingFrom must be built
                // from the same resources or neither icon appears.
                val fromDuplicateFiles =
                    comingFrom == context.getString(R.string.duplicate_files_main)
                val fromVault =
                    comingFrom == context.getString(R.string.vault_title)
                if (fromDuplicateFiles || fromVault) {
                    // Vault rows get the unhide icon; the only other way into this branch is
                    // duplicate files, which get the send icon.
                    if (comingFrom == context.getString(R.string.vault_title)) {
                        binding.actionIcon.setImageResource(R.drawable.ic_action_unhide)
                    } else {
                        binding.actionIcon.setImageResource(R.drawable.ic_action_send)
                    }
                    binding.actionIcon.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                } else {
                    // Hiding both icon and divider keeps the row free of an empty action column on
                    // every other screen.
                    binding.actionIcon.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                }
                // Attached on every bind regardless of visibility; a GONE icon takes no taps, so
                // the listener only matters on the vault and duplicate screens.
                binding.actionIcon.setOnClickListener(
                    ClickActionListener(comingFrom, holder, currentItem, position, 2)
                )

            } else {
                // The list-style row; layout1 is hidden so a holder never shows both layouts.
                binding.layout1.visibility = View.GONE
                binding.layout2.visibility = View.VISIBLE

                binding.titleText.text = currentItem.name
                val sizeFormatted = formatFileSize(currentItem.size)
                binding.sizeText2.text = sizeFormatted

                val isSelected = currentItem.selected
                binding.checkBox2.isChecked = isSelected

                // Flag 1 marks taps from this layout so the listeners can tell them from mode 0
                // rows.
                binding.checkBox2.setOnClickListener(
                    ItemCheckListener(currentItem, itemList, position, onItemClick, 1)
                )
                itemView.setOnClickListener(
                    ItemRowClickListener(binding, currentItem, itemList, position, onItemClick, 1)
                )

                // File.extension is the text after the last dot and is compared case-sensitively,
                // so "report.PDF" gives "PDF" and lands in else, as does a name with no dot. For
                // comingFrom values matching none of the three branches, image2 gets no new load
                // here.
                if (comingFrom == context.getString(R.string.document_fragment)) {
                    // Pick a file-type icon from the file's extension
                    val extension = File(currentItem.path).extension
                    // Every case uses ic_file_type as the error and the placeholder image, except
                    // else, whose placeholder is ic_file_unknown.
                    when (extension) {
                        "jpg", "png", "jfif", "jpeg", "pjp", "avif", "gif" -> {
                            ((Glide.with(context).load(R.drawable.ic_image_blue).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>)
                                .into(binding.image2)
                        }

                        "txt" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_txt).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>).into(binding.image2)
                        }

                        "zip", "rar" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_zip).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>).into(binding.image2)
                        }

                        "svg" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_svg).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>).into(binding.image2)
                        }

                        "pdf" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_pdf).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>).into(binding.image2)
                        }

                        "ppt" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_ppt).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>).into(binding.image2)
                        }

                        "xml" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_xml).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>).into(binding.image2)
                        }

                        "xlsx" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_xls).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>).into(binding.image2)
                        }

                        "docx" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_doc).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>).into(binding.image2)
                        }

                        "apk" -> {
                            ((Glide.with(context).load(R.drawable.ic_type_apk).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_type) as RequestBuilder<*>)
                                .into(binding.image2)
                        }

                        else -> {
                            ((Glide.with(context).load(R.drawable.ic_file_type).error(R.drawable.ic_file_type)
                                    as RequestBuilder<*>)
                                .placeholder(R.drawable.ic_file_unknown) as RequestBuilder<*>).into(binding.image2)
                        }
                    }
                } else if (comingFrom == context.getString(R.string.video_fragment)) {
                    // Video rows load one bundled thumbnail drawable at 50x50, not a frame from
                    // the file, so every video row shows the same image.
                    val requestBuilder = Glide.with(context).asBitmap()
                    val downsampleStrategy = DownsampleStrategy.AT_LEAST
                    (requestBuilder.set(DownsampleStrategy.OPTION, downsampleStrategy) as RequestBuilder<*>)
                        .apply(RequestOptions.diskCacheStrategyOf(cacheStrategy).dontAnimate())
                        .load(R.drawable.ic_video_thumb)
                        .apply(RequestOptions().override(50, 50).centerCrop())
                        .into(binding.image2)
                } else if (comingFrom == context.getString(R.string.audio_fragment)) {
                    // Audio rows likewise show the shared audio drawable at 50x50 with the same
                    // downsample and cache settings as the video branch.
                    val requestBuilder = Glide.with(context).asBitmap()
                    val downsampleStrategy = DownsampleStrategy.AT_LEAST
                    (requestBuilder.set(DownsampleStrategy.OPTION, downsampleStrategy) as RequestBuilder<*>)
                        .apply(RequestOptions.diskCacheStrategyOf(cacheStrategy).dontAnimate())
                        .load(R.drawable.ic_audio_thumb)
                        .apply(RequestOptions().override(50, 50).centerCrop())
                        .into(binding.image2)
                }
            }
        }
    }
}
