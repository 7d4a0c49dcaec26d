/*
 * Drives one RecyclerView in one of two layouts fixed by the constructor. The untyped fields
 * appStats and context hold different things per mode and are cast on every count, create and bind
 * call, so the caller must fill them to match the mode before the list is shown. Holders are built
 * by looking up each required child id, failing at once with the name of the first id not found.
 * selectedPosition is read in both modes: for usage rows it picks percent or time text, and for
 * swatches it marks which one shows the check view.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.JunkItemBinding

import com.bumptech.glide.Glide

import app.duplicates.ActionClickListener

import app.dispatch.ToolbarBinding

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelBtUsageApp

import app.reminder.ColorItemClickListener
import themes.ColorViewHolder

import views.ViewFinder

// Mode 0 lists battery usage per app, any other mode lists selectable colors.
class BatteryUsageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode 0: 0 shows each app's percent, any other value shows its timeused text. Other modes:
     * read through the holder's adapter to decide which swatch shows its check view.
     */
    @JvmField
    var selectedPosition: Int =0
    /**
     * In mode 0 this must be the BatteryManagementActivity that Glide loads with. In other modes
     * it is the List of color numbers whose size is the item count.
     */
    @JvmField
    var context: Any? = null
    /**
     * Mode 0 only: an ArrayList of DBModelBtUsageApp whose size is the item count.
     */
    @JvmField
    var appStats: Any? = null
    val mode: Int

    constructor(mode: Int) : super() {
        this.mode = mode
    }

    /**
     * The cast throws if the field for the current mode is still null or of another type, so it
     * must be set before the RecyclerView asks for the count.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> (appStats as ArrayList<*>).size
        else -> (context as List<*>).size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.junk_item, parent, false)
                // Bind the row views by id, remembering which one is missing
                var missingId = R.id.panel_icon
                // missingId is moved to each id just before that id is looked up, so the message
                // names the first absent one. For example, with the check box and card found but
                // no panel_image, the error reports panel_image. The card and inner layout are
                // only checked for presence and are not kept in the binding.
                val box = ViewFinder.findChildViewById(R.id.panel_icon, view) as AppCompatCheckBox?
                if (box != null) {
                    missingId = R.id.panel_card
                    if (ViewFinder.findChildViewById(R.id.panel_card, view) as CardView? != null) {
                        // The root is cast only after the first two ids are found; a root that is
                        // not a ConstraintLayout throws ClassCastException instead of the
                        // missing-id error.
                        val layout = view as ConstraintLayout
                        missingId = R.id.panel_image
                        val iconView = ViewFinder.findChildViewById(R.id.panel_image, view) as ImageView?
                        if (iconView != null) {
                            missingId = R.id.panel_inner
                            if (ViewFinder.findChildViewById(R.id.panel_inner, view) as ConstraintLayout? != null) {
                                missingId = R.id.panel_title
                                val nameView = ViewFinder.findChildViewById(R.id.panel_title, view) as TextView?
                                if (nameView != null) {
                                    missingId = R.id.panel_value
                                    val usageView = ViewFinder.findChildViewById(R.id.panel_value, view) as TextView?
                                    if (usageView != null) {
                                        missingId = R.id.panel_divider
                                        val divider = ViewFinder.findChildViewById(R.id.panel_divider, view)
                                        if (divider != null) {
                                            val binding = JunkItemBinding(layout, box, iconView, nameView, usageView, divider)
                                            return BatteryUsageViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its package:type/entry name for the
                // message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_theme_toolbar, parent, false)
                // Unlike mode 0, the root cast happens before any child lookup.
                val layout = view as ConstraintLayout
                var missingId = R.id.theme_color_swatch
                val colorView = ViewFinder.findChildViewById(R.id.theme_color_swatch, view) as AppCompatImageView?
                if (colorView != null) {
                    missingId = R.id.theme_color_check
                    val checkView = ViewFinder.findChildViewById(R.id.theme_color_check, view) as AppCompatImageView?
                    if (checkView != null) {
                        val binding = ToolbarBinding(layout, layout, colorView, checkView, 5)
                        return ColorViewHolder(this@BatteryUsageAdapter, binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode) {
            0 -> {
                val appStat = appStats as ArrayList<*>
                val currentApp = appStat[position] as DBModelBtUsageApp
                val usageViewHolder = holder as BatteryUsageViewHolder

                // Copied once per bind, so changing selectedPosition only changes the format of
                // rows bound after that; visible rows keep their text until rebound.
                val selectedPosition = this@BatteryUsageAdapter.selectedPosition
                val context = this.context as BatteryManagementActivity
                with(usageViewHolder.binding) {
                    // The divider is hidden on every usage row.
                    divider.visibility = View.GONE
                    nameView.text = currentApp.appName
                    if (selectedPosition == 0) {
                        // For example, a percent of 12.346 shows as 12.35%; the decimal mark
                        // follows the default locale.
                        usageView.text = String.format("%.2f", currentApp.percent) + "%"
                    } else {
                        usageView.text = currentApp.timeused
                    }
                    // Glide is tied to the activity's lifecycle and shows the installed-app
                    // placeholder until appIcon finishes loading.
                    Glide.with(context)
                        .load(currentApp.appIcon)
                        .placeholder(R.drawable.icon_aos_mobile_char_installed_app)
                        .into(iconView)

                    // A new listener is built on each bind with this adapter and the row's current
                    // position.
                    holder.itemView.setOnClickListener(ActionClickListener(this@BatteryUsageAdapter, position, 3))
                }
            }
            else -> {
                val colorHolder = holder as ColorViewHolder
                // toInt keeps the low 32 bits, so a packed ARGB color stored as a Long or an Int
                // gives the same color int.
                val int = ((context as List<*>)[position] as Number).toInt()

                val binding = colorHolder.binding
                // Only the row whose position equals the adapter's selectedPosition shows its
                // check view; every other row hides it, so rows must be rebound after
                // selectedPosition changes.
                val adapter = colorHolder.adapter
                (binding.checkView as AppCompatImageView).visibility =
                    if (position == adapter.selectedPosition) View.VISIBLE else View.GONE
                (binding.colorView as AppCompatImageView).apply {
                    // The color is applied as a tint over the swatch's background, not as its
                    // image.
                    backgroundTintList = ColorStateList.valueOf(int)
                }

                // The listener carries the adapter, the color and the position; the container is
                // the only view given a click handler here.
                val d = ColorItemClickListener(adapter, int, position)
                (binding.container as ConstraintLayout).setOnClickListener(d)
            }
        }

    }

}
