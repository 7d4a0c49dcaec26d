/*
 * Feeds a RecyclerView a flat list of JunkItem entries, in which kinds of 100 and above become
 * group header rows and lower kinds become file rows. getItemViewType maps each entry to view type
 * 0 or 1. onCreateViewHolder inflates the matching layout and checks it, and onBindViewHolder
 * fills the row from the entry at that position. The items list and activity are shared state,
 * normally set through the secondary constructor, and both must be present before RecyclerView
 * asks for a count or a holder. The interactive flag is read on every bind, so a change reaches
 * only rows bound afterwards, and rows already on screen keep their old state until rebound.
 * updateItem swaps one entry in place and redraws only that row.
 */
package app.zenbebex

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.JunkItemBinding
import app.helpers.formatFileSize
import app.model.JunkItem
import app.ui.listeners.SwitchClickListener
import app.viewbinding.InstructionBinding
import app.viewutils.ViewLookup

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide

import java.io.File

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

// Adapter used to show scanning items and header rows.
class ZenbeBexAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every count, type and bind call reads this list. The constructor stores the caller's list
     * reference, so updateItem writes into that same list. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<JunkItem>
    /**
     * Passed to every holder that onCreateViewHolder builds. Like items, only the secondary
     * constructor sets it, and reading it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var activity: ZenbeBexActivity

    /** 是否允許互動（勾選、展開、切換）。 */
    var interactive: Boolean = false

    /** [interactive] under the name the scan screen sets. */
    var isInteractive: Boolean
        get() = interactive
        /**
         * Kotlin would name this setter setInteractive, which clashes on the JVM with the
         * generated setter of interactive. Renaming it avoids the duplicate signature.
         */
        @JvmName("setIsInteractive")
        set(value) {
            // Only stores the flag; no notify call follows, so visible rows pick up the new value
            // on their next bind.
            interactive = value
        }

    /**
     * Fills both lateinit fields. The empty primary constructor leaves them unset, so an adapter
     * built that way must have items and activity assigned before RecyclerView queries it.
     */
    constructor(items: ArrayList<JunkItem>, activity: ZenbeBexActivity) : this() {
        this.items = items
        this.activity = activity
    }

    /**
     * Overwrites the entry at position and asks RecyclerView to rebind just that row. The list
     * size never changes here, and position must lie in 0 until items.size, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    fun updateItem(position: Int, item: JunkItem) {
        items[position] = item
        notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    /**
     * Returns 0 for headers and 1 for file rows; for example kind 100 gives 0 and kind 6 gives 1.
     * onCreateViewHolder and onBindViewHolder branch on exactly these values, so a new view type
     * needs handling in all three methods.
     */
    override fun getItemViewType(position: Int): Int {
        // Kinds of 100 and above are shown as group header rows
        return if (items[position].kind >= 100) 0 else 1
    }

    /**
     * Fills a possibly recycled holder from items[position]. The branch follows
     * holder.itemViewType, which RecyclerView took from getItemViewType, so each cast matches the
     * holder class onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            val viewHolder = holder as AchievementViewHolder
            val item = items[position]
            // Read once per bind so every control in the row gets the same value.
            val interactive = this.interactive
            viewHolder.binding.titleText.text = item.title

            val logo = formatFileSize(item.size)

            viewHolder.binding.sizeText.text = logo

            // Ends any drawable animation still running from the row's previous binding before the
            // new check state is applied.
            viewHolder.binding.checkBox.jumpDrawablesToCurrentState()
            viewHolder.binding.checkBox.isChecked = item.checked
            // When interactive is false, the content area, the checkbox container and the checkbox
            // itself are all made unclickable and disabled together.
            viewHolder.binding.checkboxContainer.isClickable = interactive
            viewHolder.binding.contentLayout.isClickable = interactive
            viewHolder.binding.contentLayout.isEnabled = interactive
            viewHolder.binding.checkboxContainer.isEnabled = interactive
            viewHolder.binding.checkBox.isClickable = interactive
            viewHolder.binding.checkBox.isEnabled = interactive

            // Only an exact true counts as loaded. Until then the spinner shows and the checkbox
            // and size text are hidden; once loaded it is the reverse.
            val isLoaded = item.loaded == true
            viewHolder.binding.progressBar.visibility = if (isLoaded) View.GONE else View.VISIBLE
            viewHolder.binding.checkBox.visibility = if (isLoaded) View.VISIBLE else View.GONE
            viewHolder.binding.sizeText.visibility = if (isLoaded) View.VISIBLE else View.GONE

            // 180 degrees flips the arrow for an expanded group and 0 restores it. Both cases are
            // set because the view may have been recycled from a group in the other state.
            if (item.expanded) {
                viewHolder.binding.expandArrow.rotation = 180f
            } else {
                viewHolder.binding.expandArrow.rotation = 0f
            }

            // New listeners are built on each bind so they hold this item and holder, not those of
            // the row's previous use. The last argument is 0 for the content area and 1 for the
            // checkbox container.
            viewHolder.binding.contentLayout.setOnClickListener(
                AchievementClickListener(
                    item,
                    viewHolder,
                    0
                )
            )
            viewHolder.binding.checkboxContainer.setOnClickListener(
                AchievementClickListener(
                    item,
                    viewHolder,
                    1
                )
            )

            // Attached after isChecked was restored above, so restoring this item's saved state is
            // not reported to this item's listener.
            viewHolder.binding.checkBox.setOnCheckedChangeListener(
                CheckChangeListener(
                    item,
                    viewHolder
                )
            )
            // Only an exact, case-sensitive "Hide" hides the arrow, makes the checkbox unclickable
            // and clears the root view's click listener. This runs after the interactive settings,
            // so it overrides the clickable value set there. Any other label, including "hide",
            // shows the arrow again, which a recycled header may have hidden.
            if (item.label.equals("Hide", ignoreCase = false)) {
                viewHolder.binding.expandArrow.visibility = View.GONE
                viewHolder.binding.checkBox.isClickable = false
                viewHolder.binding.root.setOnClickListener(null)
            } else {
                viewHolder.binding.expandArrow.visibility = View.VISIBLE
            }
        } else {
            // File rows get the same title, size and checkbox setup as headers, but here only the
            // checkbox follows interactive, and the icon depends on item.kind.
            val viewHolder = holder as ItemViewHolder
            val item = items[position]
            val interactive = this.interactive

            // Forces the row visible on every bind, whatever visibility the recycled view carried
            // before.
            viewHolder.itemView.visibility = View.VISIBLE
            viewHolder.binding.titleText.text = item.title
            val sizeText = formatFileSize(item.size)

            viewHolder.binding.sizeText.text = sizeText
            viewHolder.binding.checkBox.jumpDrawablesToCurrentState()
            viewHolder.binding.checkBox.isClickable = interactive
            viewHolder.binding.checkBox.isEnabled = interactive
            viewHolder.binding.checkBox.isChecked = item.checked

            // Kinds 1 and 5 prefer an icon from iconPath, kinds 2 and 4 show the folder drawable,
            // and kinds 3 and 6 choose an icon from the file name. Any other kind makes no icon
            // request and leaves the icon view as it was.
            when (item.kind) {
                1 -> {
                    // With an iconPath, Glide loads that path and shows the placeholder drawable
                    // while loading and on failure; without one, the generic file drawable is
                    // loaded.
                    if (item.iconPath != null) {
                        // Glide ties the request to the row's context, and into() replaces any
                        // request still pending on this ImageView from the row's previous use.
                        Glide.with(viewHolder.itemView.context)
                            .load(item.iconPath)
                            .placeholder(R.drawable.junk_ic_placeholder)
                            .error(R.drawable.junk_ic_placeholder)
                            .into(viewHolder.binding.icon)
                    } else {
                        Glide.with(viewHolder.itemView.context)
                            .load(R.drawable.junk_ic_file)
                            .placeholder(R.drawable.junk_ic_placeholder)
                            .error(R.drawable.junk_ic_placeholder)
                            .into(viewHolder.binding.icon)
                    }
                }
                2 -> Glide.with(viewHolder.itemView.context)
                    .load(R.drawable.junk_ic_folder)
                    .placeholder(R.drawable.junk_ic_placeholder)
                    .error(R.drawable.junk_ic_placeholder)
                    .into(viewHolder.binding.icon)
                3 -> {
                    // A null path yields no File, and then no icon request is made for this row.
                    val file = item.path?.let { File(it) }
                    if (file != null) {
                        // Thumbnail-like for images/videos, icon for others
                        run fileIcon@{
                            // The name is lowercased before each of these comparisons, so
                            // "IMG.JPG" matches ".jpg". Images are tested first, then video, then
                            // audio, and the first hit ends the block.
                            val imageExts = arrayOf(".jpg", ".png", ".gif", ".jpeg")
                            for (ext in imageExts) {
                                // override(100, 100) makes Glide decode at about 100 by 100 pixels
                                // instead of the file's full size, which keeps large photos cheap
                                // to show in a list row.
                                if (file.name.lowercase().endsWith(ext)) {
                                    // Images and videos load from the file itself with
                                    // a 100x100 override applied. Other types use fixed drawables.
                                    Glide.with(viewHolder.itemView.context)
                                        .`as`(Drawable::class.java)
                                        .load(file.absolutePath)
                                        .apply(RequestOptions().override(100, 100))
                                        .error(R.drawable.junk_ic_image)
                                        .placeholder(R.drawable.junk_ic_image)
                                        .into(viewHolder.binding.icon)
                                    // Leaves only the fileIcon run block, not onBindViewHolder, so
                                    // the click and check listeners at the end of the method are
                                    // still attached.
                                    return@fileIcon
                                }
                            }
                            // Glide can decode a still frame from a local video file, so videos
                            // use the same path-based request as images, with the video drawable
                            // as placeholder and error.
                            val videoExts = arrayOf(".flv", ".avi", ".mov", ".mp4", ".mpg", ".wmv", ".3gp", ".asf", ".mkv")
                            for (ext in videoExts) {
                                if (file.name.lowercase().endsWith(ext)) {
                                    Glide.with(viewHolder.itemView.context)
                                        .`as`(Drawable::class.java)
                                        .load(file.absolutePath)
                                        .apply(RequestOptions().override(100, 100))
                                        .error(R.drawable.junk_ic_video)
                                        .placeholder(R.drawable.junk_ic_video)
                                        .into(viewHolder.binding.icon)
                                    return@fileIcon
                                }
                            }
                            // An audio match also ends the block early, so the name is never
                            // tested against the document and archive suffixes below.
                            val audioExts = arrayOf(".mp3", ".ogg", ".wav", ".aac", ".flac")
                            for (ext in audioExts) {
                                if (file.name.lowercase().endsWith(ext)) {
                                    Glide.with(viewHolder.itemView.context)
                                        .load(R.drawable.junk_ic_audio)
                                        .placeholder(R.drawable.junk_ic_placeholder)
                                        .error(R.drawable.junk_ic_placeholder)
                                        .into(viewHolder.binding.icon)
                                    return@fileIcon
                                }
                            }
                            when {
                                // These suffix tests use file.name as is, without lowercasing, so
                                // "A.ZIP" or "Report.PDF" fall through to the else drawables. Both
                                // .zip and .rar load the same zip drawable.
                                file.name.endsWith(".zip") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_zip).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".rar") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_zip).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".docx") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_docx).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".xlsx") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_xlsx).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".pdf") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_pdf).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".ppt") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_ppt).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".xml") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_xml).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".svg") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_svg).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".txt") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_txt).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                // An .apk with an iconPath loads that icon and shows the apk
                                // drawable while it loads; without one, the apk drawable itself is
                                // loaded with the file drawable as placeholder.
                                file.name.endsWith(".apk") -> {
                                    if(item.iconPath != null) {
                                        Glide.with(viewHolder.itemView.context)
                                            .load(item.iconPath)
                                            .error(R.drawable.junk_ic_placeholder)
                                            .placeholder(R.drawable.junk_ic_apk)
                                            .into(viewHolder.binding.icon)
                                    } else {
                                        Glide.with(viewHolder.itemView.context)
                                            .load(R.drawable.junk_ic_apk)
                                            .placeholder(R.drawable.junk_ic_file)
                                            .error(R.drawable.junk_ic_placeholder)
                                            .into(viewHolder.binding.icon)
                                    }
                                }
                                else -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_placeholder).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_file)
                                    .into(viewHolder.binding.icon)
                            }
                        }
                    }
                }
                // Same folder request as kind 2.
                4 -> Glide.with(viewHolder.itemView.context)
                    .load(R.drawable.junk_ic_folder)
                    .placeholder(R.drawable.junk_ic_placeholder)
                    .error(R.drawable.junk_ic_placeholder)
                    .into(viewHolder.binding.icon)
                // Same choice as the .apk branch: iconPath when present, otherwise the apk
                // drawable.
                5 -> {
                    if (item.iconPath != null) {
                        Glide.with(viewHolder.itemView.context)
                            .load(item.iconPath)
                            .placeholder(R.drawable.junk_ic_apk)
                            .error(R.drawable.junk_ic_placeholder)
                            .into(viewHolder.binding.icon)
                    } else {
                        Glide.with(viewHolder.itemView.context)
                            .load(R.drawable.junk_ic_apk)
                            .placeholder(R.drawable.junk_ic_file)
                            .error(R.drawable.junk_ic_placeholder)
                            .into(viewHolder.binding.icon)
                    }
                }
                // Same extension-based icon choice as kind 3, with the same null-path, lowercasing
                // and case-sensitive suffix rules. A change to one block needs the same change in
                // the other for the two kinds to look alike.
                6 -> {
                    val file = item.path?.let { File(it) }
                    if (file != null) {
                        run fileIcon@{
                            val imageExts = arrayOf(".jpg", ".png", ".gif", ".jpeg")
                            for (ext in imageExts) {
                                if (file.name.lowercase().endsWith(ext)) {
                                    Glide.with(viewHolder.itemView.context)
                                        .`as`(Drawable::class.java)
                                        .load(file.absolutePath)
                                        .apply(RequestOptions().override(100, 100))
                                        .error(R.drawable.junk_ic_image)
                                        .placeholder(R.drawable.junk_ic_image)
                                        .into(viewHolder.binding.icon)
                                    // As in kind 3, this exits only the run block, and the
                                    // listeners below are still set.
                                    return@fileIcon
                                }
                            }
                            val videoExts = arrayOf(".flv", ".avi", ".mov", ".mp4", ".mpg", ".wmv", ".3gp", ".asf", ".mkv")
                            for (ext in videoExts) {
                                if (file.name.lowercase().endsWith(ext)) {
                                    Glide.with(viewHolder.itemView.context)
                                        .`as`(Drawable::class.java)
                                        .load(file.absolutePath)
                                        .apply(RequestOptions().override(100, 100))
                                        .error(R.drawable.junk_ic_video)
                                        .placeholder(R.drawable.junk_ic_video)
                                        .into(viewHolder.binding.icon)
                                    return@fileIcon
                                }
                            }
                            val audioExts = arrayOf(".mp3", ".ogg", ".wav", ".aac", ".flac")
                            for (ext in audioExts) {
                                if (file.name.lowercase().endsWith(ext)) {
                                    Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_audio).error(R.drawable.junk_ic_placeholder)
                                        .placeholder(R.drawable.junk_ic_placeholder)
                                        .into(viewHolder.binding.icon)
                                    return@fileIcon
                                }
                            }
                            when {
                                file.name.endsWith(".zip") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_zip).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".rar") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_zip).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".docx") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_docx).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".xlsx") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_xlsx).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".pdf") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_pdf).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".ppt") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_ppt).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".xml") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_xml).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".svg") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_svg).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".txt") -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_txt).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_placeholder)
                                    .into(viewHolder.binding.icon)
                                file.name.endsWith(".apk") -> {
                                    if(item.iconPath != null) {
                                        Glide.with(viewHolder.itemView.context)
                                            .load(item.iconPath)
                                            .error(R.drawable.junk_ic_placeholder)
                                            .placeholder(R.drawable.junk_ic_apk)
                                            .into(viewHolder.binding.icon)
                                    } else {
                                        Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_apk).error(R.drawable.junk_ic_placeholder)
                                            .placeholder(R.drawable.junk_ic_file)
                                            .into(viewHolder.binding.icon)
                                    }
                                }
                                else -> Glide.with(viewHolder.itemView.context).load(R.drawable.junk_ic_placeholder).error(R.drawable.junk_ic_placeholder)
                                    .placeholder(R.drawable.junk_ic_file)
                                    .into(viewHolder.binding.icon)
                            }
                        }
                    }
                }
                else -> {}
            }

            // Reached for every kind, including those that returned early from a fileIcon block,
            // so each bind replaces both listeners with ones holding this item.
            // SwitchClickListener gets 1 as its first argument. CheckChangeListener takes the
            // holder before the item here, the reverse of the header call.
            viewHolder.itemView.setOnClickListener(SwitchClickListener(1, viewHolder, item))
            viewHolder.binding.checkBox.setOnCheckedChangeListener(CheckChangeListener(viewHolder, item))
        }
    }

    /**
     * Builds a header holder for view type 0 and a file-row holder for any other value. Each
     * required child is looked up by id in turn, and the first one missing throws
     * NullPointerException naming that id's resource, so the layouts must keep all these ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        // Reads activity once; if it was never set, this throws before anything is inflated.
        val safeActivity = activity
        return if (itemType == 0) {
            // attachToRoot is false because RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are built for it.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.junk_group_row, parent, false)
            val id = R.id.notisicon15
            // Each nested check shadows id with the next lookup's id, so each else branch reports
            // the id whose lookup failed; for example, a missing R.id.percent is reported by the
            // progressBar branch.
            val textView = ViewLookup.findChildView(id, view) as TextView?
            if (textView != null) {
                val id = R.id.achievement_text_title
                val imageView = ViewLookup.findChildView(id, view) as ImageView?
                if (imageView != null) {
                    val id = R.id.achievement_text_message
                    val checkBox = ViewLookup.findChildView(id, view) as AppCompatCheckBox?
                    if (checkBox != null) {
                        val id = R.id.checkbox_container
                        val frameLayout = ViewLookup.findChildView(id, view) as FrameLayout?
                        if (frameLayout != null) {
                            // The header root must be a ConstraintLayout, or this cast throws
                            // ClassCastException before the remaining lookups. The same root
                            // object is passed twice to InstructionBinding.
                            val constraintLayout = view as ConstraintLayout
                            val id = R.id.percent
                            val progressBar = ViewLookup.findChildView(id, view) as ProgressBar?
                            if (progressBar != null) {
                                val id = R.id.thumb
                                val textView2 = ViewLookup.findChildView(id, view) as TextView?
                                if (textView2 != null) {
                                    val id = R.id.v_divider_moved
                                    val dividerView = ViewLookup.findChildView(id, view) as View?
                                    if (dividerView != null) {
                                        // All seven children were found, so the binding is built
                                        // and given, together with the activity, to the header
                                        // holder.
                                        val notisiconBinding = InstructionBinding(constraintLayout, textView, imageView, checkBox, frameLayout, constraintLayout, progressBar, textView2, dividerView, 2)
                                        return AchievementViewHolder(notisiconBinding, safeActivity)
                                    } else {
                                        // Reached only when the divider is missing; the message
                                        // then names R.id.v_divider_moved.
                                        val resourceName = view.resources.getResourceName(id)
                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                                    }
                                } else {
                                    val resourceName = view.resources.getResourceName(id)
                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                                }
                            } else {
                                val resourceName = view.resources.getResourceName(id)
                                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                            }
                        } else {
                            val resourceName = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                    } else {
                        val resourceName = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                } else {
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            } else {
                val resourceName = view.resources.getResourceName(id)
                // Reached first when R.id.notisicon15 is absent, before any other header child is
                // checked.
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        } else {
            // File rows need five children: the icon, two text views, the checkbox and the divider
            // view, found in that order.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.junk_file_row, parent, false)
            val id = R.id.icon
            val imageView = ViewLookup.findChildView(id, view) as ImageView?
            if (imageView != null) {
                val id = R.id.notisicon15
                val textView = ViewLookup.findChildView(id, view) as TextView?
                if (textView != null) {
                    val id = R.id.achievement_text_message
                    val checkBox = ViewLookup.findChildView(id, view) as AppCompatCheckBox?
                    if (checkBox != null) {
                        val id = R.id.t_desc
                        val textView2 = ViewLookup.findChildView(id, view) as TextView?
                        if (textView2 != null) {
                            val id = R.id.v_divider_moved
                            val dividerView = ViewLookup.findChildView(id, view) as View?
                            if (dividerView != null) {
                                // Unlike the header branch, the root is cast only after every
                                // child was found, so a missing child is reported before any cast
                                // failure.
                                val binding = JunkItemBinding(
                                    view as ConstraintLayout,
                                    imageView, textView, checkBox, textView2, dividerView
                                )
                                return ItemViewHolder(binding, safeActivity)
                            } else {
                                val resourceName = view.resources.getResourceName(id)
                                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                            }
                        } else {
                            val resourceName = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                    } else {
                        val resourceName = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                } else {
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            } else {
                // A missing R.id.icon is the first failure a file-row layout can report.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }

}
