/*
 * Feeds a RecyclerView from a list of DuplicateFileItem, using one of two layouts chosen by the
 * constructor's viewType: 0 gives file rows with small thumbnails, and any other value gives image
 * rows with larger ones. In either layout, items whose itemType is 3 become count rows with a
 * check box. Binding wires each check box, row and action view to listener objects that carry the
 * item and position, and these forward to the shared ItemClickCallback or to global handlers.
 * Selection state lives in each item's selected flag and is only copied into views here.
 */
package app.duplicates

import android.annotation.SuppressLint
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.AdItemBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.FileItemBinding
import app.helpers.formatFileSize
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import kotlin.jvm.internal.Ref

/**
 * The constructor viewType is the layout family for the whole list; it is not the per-position
 * type that RecyclerView passes to onCreateViewHolder.
 */
@Suppress("SpellCheckingInspection")
class DuplicateAdapter(
    var duplicateFiles: ArrayList<DuplicateFileItem>,
    private val context: DuplicateFilesActivity,
    private val onItemClick: ItemClickCallback,
    private val viewType : Int

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val  listofAds = SparseArray<View>()
    /**
     * duplicateFiles is a public var, so callers that replace or edit it must notify the adapter
     * themselves.
     */
    override fun getItemCount(): Int {
        return duplicateFiles.size
    }

    /**
     * Any itemType other than 3 is treated as a file or image row when holders are created.
     */
    override fun getItemViewType(position: Int): Int {
        return duplicateFiles[position].itemType
    }

    /**
     * this.viewType picks the family and the parameter viewType picks the row kind. For example,
     * family 0 with itemType 3 gives AdHolder, and family 1 with itemType 0 gives ImageItemHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                return if (viewType == 3) {
                    val binding = AdItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    AdHolder(context, binding)
                } else {
                    val binding = FileItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    FileItemHolder(context, binding)
                }

            }
            else -> {
                return if (viewType == 3) {
                    val binding = AdItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    SelectableAdHolder(context, binding)
                } else {
                    val binding = FileItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    ImageItemHolder(context, binding)
                }
            }
        }

    }


    /**
     * Branches first on family, then on holder type; a holder that matches neither branch is left
     * unbound.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                when (holder) {
                    is AdHolder -> {
                        // The item is wrapped in a Ref.ObjectRef because ClickActionListener mode
                        // 0 reads it back through element.
                        val ref = Ref.ObjectRef<Any?>()
                        ref.element = duplicateFiles[position]


                        // Only selectable items copy their selected flag into the check box;
                        // otherwise this bind leaves the box as it is.
                        val isAdId = (ref.element as DuplicateFileItem).isSelectable
                        val binding = holder.binding

                        if (isAdId) {

                            (binding.checkBox as AppCompatCheckBox).isChecked = (ref.element as DuplicateFileItem).selected
                        }

                        (binding.checkBox as AppCompatCheckBox).setOnClickListener(
                            ClickActionListener(
                                holder,
                                onItemClick,
                                ref,
                                position,
                                0
                            )
                        )

                        (binding.countText as TextView).text = "${(ref.element as DuplicateFileItem).count} ${holder.context.getString(R.string.text_items)}"

                    }
                    is FileItemHolder -> {
                        val ref = Ref.ObjectRef<Any?>()
                        ref.element = duplicateFiles[position]
                        // file may be null, and then the name text is not set on this bind.
                        val file = (ref.element as DuplicateFileItem).file
                        val binding = holder.binding
                        file?.let {
                            binding.fileName.text =
                                file.name

                        }

                        // Both holder types share FileItemBinding, so each branch shows its own
                        // layout and hides the other.
                        binding.imageLayout.visibility = View.GONE
                        binding.fileLayout.visibility = View.VISIBLE

                        // Skips the thumbnail request once the activity is finishing, so Glide is
                        // not started against an activity that is closing.
                        if (!holder.context.isFinishing) {

                            Log.e("CurrentImage2--> ", (ref.element as DuplicateFileItem).path.toString())

                            // Decodes the path as a bitmap, caching all stages, without animation;
                            // the later apply merges in a 50 by 50 center crop.
                            Glide.with(holder.context).asBitmap()
                                .downsample(DownsampleStrategy.AT_LEAST)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                                .load((ref.element as DuplicateFileItem).path)
                                .apply(RequestOptions().override(50, 50).centerCrop())
                                .into(binding.fileThumbnail)

                        }

                        // The check box mirrors the item's selected flag on every bind.
                        val isChecked = (ref.element as DuplicateFileItem).selected
                        val checkBox = binding.fileCheckBox
                        checkBox.isChecked = isChecked
                        // Argument order picks the mode: callback first gives mode 0, which only
                        // reports, because the check box has already toggled itself.
                        checkBox.setOnClickListener(
                            FileItemClickListener(
                                onItemClick,
                                holder,
                                ref,
                                position
                            )
                        )
                        // Holder first gives mode 1, so a tap anywhere on the row flips the box
                        // and then reports.
                        holder.itemView.setOnClickListener(
                            FileItemClickListener(
                                holder,
                                onItemClick,
                                ref,
                                position
                            )
                        )

                        binding.filePath.text = (ref.element as DuplicateFileItem).path
                        Log.d(
                            "alkjdasd","her is size -> ${(ref.element as DuplicateFileItem).size}  ${
                                (ref.element as DuplicateFileItem).size.formatFileSize()}")
                        binding.fileSize.text =
                            (ref.element as DuplicateFileItem).size.formatFileSize()

                        // The action view is shown only for selectable items; its listener is
                        // attached either way.
                        if ((ref.element as DuplicateFileItem).isSelectable){
                            binding.fileAction.visibility = View.VISIBLE
                        }else{
                            binding.fileAction.visibility = View.GONE
                        }

                        // ActionClickListener modes 0 and 1 both pass the element and position to
                        // bannerAd, so the action view and the thumbnail act alike.
                        binding.fileAction.setOnClickListener(

                            ActionClickListener(
                                data = ref,
                                position = position,
                                mode = 0,
                            )
                        )
                        binding.fileThumbnail.setOnClickListener(

                            ActionClickListener(
                                data = ref,
                                position = position,
                                mode = 1
                            )
                        )
                    }
                }

            }
            else -> {

                when (holder) {
                    is SelectableAdHolder -> {
                        // The item is not wrapped here: ClickActionListener mode 1 passes data as
                        // it is, while mode 0 above expects a Ref.ObjectRef.
                        val ref = duplicateFiles[position]
                        val isAdId = ref.isSelectable


                        val binding = holder.binding

                        // As in the AdHolder branch, the check state is restored only for
                        // selectable items.
                        if (isAdId) {

                            (binding.checkBox as AppCompatCheckBox).isChecked = ref.selected
                        }

                        (binding.checkBox as AppCompatCheckBox).setOnClickListener(

                            ClickActionListener(
                                holder,
                                onItemClick,
                                ref,
                                position,
                                1
                            )
                        )

                        (binding.countText as TextView).text = "${ref.count} ${holder.context.getString(R.string.text_items)}"

                    }
                    is ImageItemHolder -> {

                        // Wrapped because ItemCheckClickListener and ActionClickListener read the
                        // item through ref.element.
                        val ref = Ref.ObjectRef<Any?>()
                        ref.element = duplicateFiles[position]
                        val file = (ref.element as DuplicateFileItem).file
                        val binding = holder.binding
                        file?.let {
                            binding.fileName.text =
                                file.name

                        }

                        // Image rows show the image layout and its size text instead of the file
                        // layout.
                        binding.imageLayout.visibility = View.VISIBLE
                        binding.fileLayout.visibility = View.GONE

                        binding.imageSize.text =
                            (ref.element as DuplicateFileItem).size.formatFileSize()

                        if (!holder.context.isFinishing) {

                            // Same request as for file rows, but with a 150 by 150 center crop
                            // into the larger thumbnail.
                            Glide.with(holder.context).asBitmap()
                                .downsample(DownsampleStrategy.AT_LEAST)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                                .load((ref.element as DuplicateFileItem).path)
                                .apply(RequestOptions().override(150, 150).centerCrop())
                                .into(binding.imageThumbnail)

                        }

                        val isChecked = (ref.element as DuplicateFileItem).selected
                        val checkBox = binding.imageCheckBox
                        checkBox.isChecked = isChecked
                        // Callback-first order gives mode 0 for the check box; the row listener
                        // below, built holder first, flips the box before reporting.
                        checkBox.setOnClickListener(
                            ItemCheckClickListener(
                                onItemClick,
                                holder,
                                ref,
                                position
                            )
                        )
                        holder.itemView.setOnClickListener(
                            ItemCheckClickListener(
                                holder,
                                onItemClick,
                                ref,
                                position
                            )
                        )

                        // Mode 2 behaves like modes 0 and 1, passing the element and position to
                        // bannerAd.
                        val clickListener = ActionClickListener(
                            data = ref,
                            position = position,
                            mode = 2
                        )
                        binding.imageAction.setOnClickListener(clickListener)
                    }
                }


            }
        }

    }


}
