/*
 * Shows a reminder list and an input form for creating reminders, switching between the two by
 * toggling container visibility. setupViews starts the view model and configures the adapters and
 * pickers. bindListeners attaches ReminderClickListener actions and a text watcher, and
 * observeState collects the view model's reminders while the fragment is started. Colour choices
 * flow from the colour adapter through ReminderCallback into selectedColor, which the save action
 * reads. inflateBinding builds the nested binding objects by hand and fails at once when a
 * required view is absent.
 */
package app.reminder

import app.adapters.BatteryUsageAdapter
import app.ads.ActivityMainBinding
import app.ads.ReferenceCleaner
import android.graphics.Color
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BindingFragment
import base.SpacingDecoration
import bindings.ViewBindingHolder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import core.DuplicateFileItem
import app.core.FlowEmitter
import databinding.ReminderFragmentBinding
import kotlinx.coroutines.launch
import providers.FragmentProvider
import app.reminders.ui.ReminderAdapter
import ui.ReminderTextWatcher
import views.ViewLookup
import java.util.Date
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class ReminderFragment : BindingFragment<ReminderFragmentBinding>() {

    /**
     * An index into the list returned by loadColors, not a colour value; the colour callback sets
     * it, and it is reset to 0 after each save.
     */
    var selectedColor = 0

    /**
     * Created on the first access of value with no synchronisation, so it must only be read from
     * one thread; every caller casts it to ReminderViewModel.
     */
    val viewModel: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.NONE,
        DuplicateFileItem(20, this, FragmentProvider(this, 7))
    )

    val reminderAdapter: ReminderAdapter

    val colorAdapter: BatteryUsageAdapter

    /**
     * Both adapters start with an empty list. Reminder taps go to ReminderCallback action 0 and
     * colour selections to action 1. The colour adapter's list is held in its context property and
     * replaced with parsed colours in setupViews.
     */
    init {

        val initialItems = emptyList<Any?>()
        val adapter = ReminderAdapter()
        adapter.items = initialItems
        adapter.onItemClick = ReminderCallback(this, 0)
        reminderAdapter = adapter
        val colorsCallback = ReminderCallback(this, 1)
        val colors = BatteryUsageAdapter(1)
        colors.context = initialItems
        colors.appStats = colorsCallback
        colorAdapter = colors

    }

    /**
     * Hides the input form, shows the list section and refreshes list and empty-image visibility
     * from the view model's current reminders. Those reminders must be a non-null List, or the
     * cast throws.
     */
    fun showContent() {

        val binding = binding
        val inputSection = binding.inputSection
        val inputContainer = inputSection.container as ConstraintLayout
        inputContainer.visibility = View.GONE
        val binding2 = binding
        val listSection = binding2.listSection
        val listContainer = listSection.container as ConstraintLayout
        listContainer.visibility = View.VISIBLE

        val value = viewModel.value as ReminderViewModel
        val reminders = value.reminders.value as List<*>
        updateEmptyState(reminders)

    }

    /**
     * Parses each string of the resource array with Color.parseColor, keeping array order because
     * selectedColor indexes this list. A malformed entry throws IllegalArgumentException, and each
     * call parses the array again.
     */
    fun loadColors(): ArrayList<Int> {

        val colorStrings = resources.getStringArray(R.array.ac_reminder_colors)
        val colorList = ArrayList<Int>(colorStrings.size)

        colorStrings.forEach { colorString ->
            colorList.add(Color.parseColor(colorString))
        }

        return colorList

    }

    /**
     * Exactly one of the RecyclerView and the empty image is visible: an empty list shows the
     * image, and anything else shows the list.
     */
    fun updateEmptyState(reminders: List<*>) {

        val isEmpty = reminders.isEmpty()
        val binding = binding
        val listSection = binding.listSection
        val remindersList = listSection.remindersList as RecyclerView

        remindersList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        val imageView = listSection.emptyImage as AppCompatImageView
        imageView.visibility = if (isEmpty) View.VISIBLE else View.GONE

    }

    /**
     * Starts the view model, attaches the reminders adapter with pixel spacing between items,
     * fills the colour adapter, and sets limits on the form's pickers and title field.
     */
    override fun setupViews() {

        val valueView = viewModel.value as ReminderViewModel
        valueView.start()
        val binding = binding
        val listSection = binding.listSection
        val remindersList = listSection.remindersList as RecyclerView

        val adapterToView = reminderAdapter
        remindersList.adapter = adapterToView

        val spacingPx = resources.getDimensionPixelSize(R.dimen.ac_reminders_spacing)
        remindersList.addItemDecoration(SpacingDecoration(spacingPx))

        val colors = loadColors()
        val colorsAdapterView = colorAdapter
        colorsAdapterView.context = colors
        // The colour list replaces the empty one set in init, so every row must bind again.
        colorsAdapterView.notifyDataSetChanged()
        val inputSection = binding.inputSection
        val colorsList = inputSection.colorsList as RecyclerView
        colorsList.adapter = colorsAdapterView

        val currentTimeMillis = Date().time
        val datePicker = inputSection.datePicker as DatePicker
        // minDate set to the current time keeps past days unselectable in the date picker.
        datePicker.minDate = currentTimeMillis

        val timePicker = inputSection.timePicker as TimePicker
        timePicker.setIs24HourView(true)
        val titleInput = inputSection.titleInput as ReferenceCleaner
        val textInputLayout = titleInput.inputLayout as TextInputLayout
        // The counter shows a maximum of 80 characters, and the title field shows at most 2 lines.
        textInputLayout.counterMaxLength = 80
        val textInputEditText = titleInput.editText as TextInputEditText
        textInputEditText.maxLines = 2

        val btnAdd = inputSection.saveButton as AppCompatButton
        // Save starts disabled.
        btnAdd.isEnabled = false

    }

    /**
     * Action codes map to ReminderClickListener branches: 2 opens the form from the list, 0
     * cancels back to the list and 1 saves. The text watcher receives the input section and this
     * fragment.
     */
    override fun bindListeners() {
        val addButton = binding.listSection.addButton as AppCompatImageView
        addButton.setOnClickListener(
            ReminderClickListener(
                this,
                2
            )
        )
        val inputSection = binding.inputSection
        val cancelButton = inputSection.cancelButton as AppCompatButton
        cancelButton.setOnClickListener(
            ReminderClickListener(
                this,
                0
            )
        )
        val saveListener = ReminderClickListener(
            this,
            1
        )
        val saveButton = inputSection.saveButton as AppCompatButton
        saveButton.setOnClickListener(saveListener)
        val titleInput = inputSection.titleInput as ReferenceCleaner
        val textInputEditText = titleInput.editText as TextInputEditText
        textInputEditText.addTextChangedListener(ReminderTextWatcher(inputSection, this, 1))
    }

    /**
     * repeatOnLifecycle cancels the collection when the fragment drops below STARTED and restarts
     * it on return, so the FlowEmitter only receives reminders while started. The launch in
     * lifecycleScope ends when that lifecycle is destroyed.
     */
    override fun observeState() {

        val activity = lifecycleScope
        activity.launch {

            repeatOnLifecycle(Lifecycle.State.STARTED) {

                val viewModelObj = viewModel.value as ReminderViewModel
                viewModelObj.reminders.collect(FlowEmitter(this@ReminderFragment, 5))

            }

        }

    }

    /**
     * Builds the binding by looking up views by id, and each missing view raises a
     * NullPointerException naming its resource. Lookups are scoped: input views are searched under
     * the input root, and list views under the list section.
     */
    override fun inflateBinding(): ReminderFragmentBinding {

        val p1 = layoutInflater
        val inflater = p1
        // With a null parent and attachToRoot false, the layout root comes back unattached, and
        // its own layout parameters are not applied by any parent.
        val view = inflater.inflate(R.layout.ac_fragment_reminder, null, false)
        val bindRecyclerView = ViewLookup.findChild(R.id.ac_reminder_input, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ac_reminder_input)
            )
        val datePicker = ViewLookup.findChild(R.id.ac_reminder_date_picker, bindRecyclerView) as DatePicker?
            ?: throw NullPointerException(
                "Missing required view with ID: " + bindRecyclerView.resources.getResourceName(R.id.ac_reminder_date_picker)
            )
        val inputDate = ViewLookup.findChild(R.id.ac_reminder_title_input, bindRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + bindRecyclerView.resources.getResourceName(R.id.ac_reminder_title_input)
            )
        val inputTitle = ReferenceCleaner.bind(inputDate)
        val timePicker = ViewLookup.findChild(R.id.ac_reminder_time_picker, bindRecyclerView) as TimePicker?
            ?: throw NullPointerException(
                "Missing required view with ID: " + bindRecyclerView.resources.getResourceName(R.id.ac_reminder_time_picker)
            )
        val btnCancel = ViewLookup.findChild(R.id.ac_reminder_cancel, bindRecyclerView) as AppCompatButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + bindRecyclerView.resources.getResourceName(R.id.ac_reminder_cancel)
            )
        val btnAdd = ViewLookup.findChild(R.id.ac_reminder_save, bindRecyclerView) as AppCompatButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + bindRecyclerView.resources.getResourceName(R.id.ac_reminder_save)
            )
        val rvColors = ViewLookup.findChild(R.id.ac_reminder_input, bindRecyclerView) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + bindRecyclerView.resources.getResourceName(R.id.ac_reminder_input)
            )
        val loadingView = ViewLookup.findChild(R.id.ac_reminder_colors_list, bindRecyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + bindRecyclerView.resources.getResourceName(R.id.ac_reminder_colors_list)
            )
        val containerBind = ViewBindingHolder(
            bindRecyclerView as NestedScrollView,
            datePicker,
            inputTitle,
            timePicker,
            btnCancel,
            btnAdd,
            rvColors,
            loadingView,
            3
        )

        val emptyView = ViewLookup.findChild(R.id.ac_reminder_list_section, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ac_reminder_list_section)
            )
        val binding = ViewLookup.findChild(R.id.ac_reminder_add, emptyView) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + emptyView.resources.getResourceName(R.id.ac_reminder_add)
            )
        val container = emptyView as ConstraintLayout
        val textEmpty = ViewLookup.findChild(R.id.ac_reminder_empty_image, emptyView) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + emptyView.resources.getResourceName(R.id.ac_reminder_empty_image)
            )
        val emptyList = ViewLookup.findChild(R.id.ac_reminders_list, emptyView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + emptyView.resources.getResourceName(R.id.ac_reminders_list)
            )
        val noRemindersBind = ActivityMainBinding(container, binding, container, textEmpty, emptyList, 10)

        return ReminderFragmentBinding(
            view as ConstraintLayout,
            containerBind,
            noRemindersBind
        )
    }

}
