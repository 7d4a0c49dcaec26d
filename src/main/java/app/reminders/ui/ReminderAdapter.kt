/*
 * Backs a RecyclerView in one of two modes fixed by the constructor: the no-argument constructor
 * gives kind 1 and the RawProcessor constructor gives kind 0. In kind 0, each item's own ListItem
 * type value picks between the full and the simple message layout, and binding is delegated to
 * BindableViewHolder. In kind 1, every row is a reminder row filled from a Reminder's color,
 * title, time and a weekday-day-month date. Both view-holder paths check each required child view
 * in turn and throw with the resource name of the first one missing.
 */
package app.reminders.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.IconLabelBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleBinding
import app.list.ItemType
import app.list.ListItem
import app.logging.AppLogger
import app.model.Reminder
import app.processing.RawProcessor
import app.reminder.ReminderHolder
import app.support.ViewLookup
import app.ui.BindableViewHolder
import app.ui.listeners.SwitchClickListener
import app.utils.DateUtils
import app.utils.TimeUtils
import app.views.ItemBinding
import java.util.Calendar
import java.util.Locale
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * Serves two kinds of lists: kind 0 shows generic list items, kind 1 shows reminders.
 */
class ReminderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the constructors and read by every override to choose the layout, the view type
     * and the binding path.
     */
    val kind: Int
    /**
     * The backing list for both modes; in kind 1 it stays uninitialised until items is assigned,
     * so calling getItemCount before that throws UninitializedPropertyAccessException.
     */
    lateinit var reminders: List<*>
    /**
     * Holds the RawProcessor in kind 0; the no-argument constructor leaves it null until
     * onItemClick is assigned.
     */
    var listener: Function1<*, *>? = null

    /** The list and the callback under the names the reminders tab and FlowEmitter use. */
    var items: List<*>
        get() = reminders
        set(value) {
            // Nothing here notifies the RecyclerView, so whoever replaces the list must trigger a
            // refresh.
            reminders = value
        }
    var onItemClick: Function1<*, *>?
        get() = listener
        set(value) {
            listener = value
        }

    constructor() : super() {
        kind = 1
    }

    /**
     * Kind 0 starts with an empty list, so getItemCount returns 0 before any items arrive.
     */
    constructor(listener: RawProcessor) : super() {
        kind = 0
        reminders = emptyList<Any>()
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val defaultType = ItemType.DEFAULT
                // The viewType comes from getItemViewType: a value of 1 falls through to the
                // simple message layout, and any other value builds the icon-and-label layout.
                if (viewType != 1) {
                    val view = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.ac_item_message, parent, false)
                    // missingId always names the child being checked, so the exception reports the
                    // first absent view; e.g. if the icon is found but the label is not, it names
                    // ac_message_label.
                    var missingId = R.id.ac_message_icon
                    val iconView = ViewLookup.findChildViewById(R.id.ac_message_icon, view) as AppCompatImageView?
                    if (iconView != null) {
                        missingId = R.id.ac_message_label
                        val labelView = ViewLookup.findChildViewById(R.id.ac_message_label, view) as TextView?
                        if (labelView != null) {
                            val layout = view as ConstraintLayout
                            return AdViewHolder(this, IconLabelBinding(layout, iconView, labelView, 4))
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                AdViewHolder(
                    this,
                    SimpleBinding.bind(
                        LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.ac_item_message_simple, parent, false)
                    )
                )
            }
            else -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.ac_item_reminder, parent, false)
                // Same lookup chain as kind 0 across seven children; the date and time icons are
                // only checked for presence and are not passed into the binding.
                var missingId = R.id.ac_reminder_row_color
                val imageView = ViewLookup.findChildViewById(R.id.ac_reminder_row_color, view) as AppCompatImageView?
                if (imageView != null) {
                    missingId = R.id.ac_reminder_row_date_icon
                    if ((ViewLookup.findChildViewById(R.id.ac_reminder_row_date_icon, view) as AppCompatImageView?) != null) {
                        missingId = R.id.ac_reminder_row_delete
                        val secondImageView = ViewLookup.findChildViewById(R.id.ac_reminder_row_delete, view) as AppCompatImageView?
                        if (secondImageView != null) {
                            missingId = R.id.ac_reminder_row_time_icon
                            if ((ViewLookup.findChildViewById(R.id.ac_reminder_row_time_icon, view) as AppCompatImageView?) != null) {
                                missingId = R.id.ac_reminder_row_date
                                val firstTextView = ViewLookup.findChildViewById(R.id.ac_reminder_row_date, view) as TextView?
                                if (firstTextView != null) {
                                    missingId = R.id.ac_reminder_row_time
                                    val secondTextView = ViewLookup.findChildViewById(R.id.ac_reminder_row_time, view) as TextView?
                                    if (secondTextView != null) {
                                        missingId = R.id.ac_reminder_row_title
                                        val thirdTextView = ViewLookup.findChildViewById(R.id.ac_reminder_row_title, view) as TextView?
                                        if (thirdTextView != null) {
                                            val layout = view as ConstraintLayout
                                            val binding = ItemBinding(
                                                layout,
                                                imageView,
                                                secondImageView,
                                                firstTextView,
                                                secondTextView,
                                                thirdTextView,
                                                5
                                            )
                                            return ReminderHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returns null; getResourceName turns the tracked ID
                // into a readable resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return reminders.size
    }

    /**
     * In kind 0 the item's ListItem type value becomes the view type that onCreateViewHolder
     * compares with 1; kind 1 falls back to the default type 0 for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            0 -> (reminders[position] as ListItem).type.value
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                (holder as? BindableViewHolder)?.bind(reminders[position])
            }
            else -> {
                // Kind 1 assumes every holder is a ReminderHolder and every item a Reminder; a
                // mismatch throws ClassCastException.
                holder as ReminderHolder

                val reminder = reminders[position] as Reminder

                // The reminder's color is applied as a background tint on the color view rather
                // than as a fill.
                val tint = reminder.color
                val binding = holder.binding

                (binding.colorView as AppCompatImageView).backgroundTintList = ColorStateList.valueOf(tint)
                val title = reminder.title
                (binding.titleView as TextView).apply {
                    text = title
                    // A blank title removes the title view from the layout instead of leaving an
                    // empty line.
                    visibility = if (title.isBlank()) View.GONE else View.VISIBLE
                }

                (binding.timeView as TextView).text = TimeUtils.formatTime(reminder.date)

                val date = reminder.date

                // Builds a label of the form "Tue 5, Mar" from the reminder's epoch-millisecond
                // date in the default locale; if any step throws, the error is logged and the date
                // view shows an empty string.
                val formattedDate = try {
                    val calendarInstance = Calendar.getInstance()
                    calendarInstance.timeInMillis = date
                    calendarInstance.getDisplayName(
                        Calendar.DAY_OF_WEEK,
                        Calendar.SHORT,
                        Locale.getDefault()
                    ) + " " +
                            calendarInstance.get(Calendar.DAY_OF_MONTH) + ", " +
                            calendarInstance.getDisplayName(
                                Calendar.MONTH,
                                Calendar.SHORT,
                                Locale.getDefault()
                            )
                } catch (e: Exception) {
                    AppLogger.error("Error formattedDate ${date} error ${e.printStackTrace()}", DateUtils.describe(date))
                    ""
                }

                (binding.dateView as TextView).text = formattedDate

                (binding.switchButton as AppCompatImageView).setOnClickListener(
                    SwitchClickListener(7, holder.listener, reminder)
                )
            }
        }
    }

}
