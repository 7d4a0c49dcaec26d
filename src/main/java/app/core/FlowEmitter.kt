/*
 * Collects flow values and pushes each into a UI screen, a view model or a store, with kind
 * choosing the cast and the destination. Each emit runs one branch with an unchecked cast, so a
 * value of the wrong type for the kind throws ClassCastException. Kinds 3 and 5 replace a list
 * adapter's items and call notifyDataSetChanged, which redraws every row. Kinds 1, 4 and the
 * default branch only write new state into a holder for others to read.
 */
package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import app.items.TrailingItem
import app.listing.ItemsFragment
import app.listing.ListingViewModel
import app.paywall.PaywallUiState
import app.reminder.ReminderFragment
import app.reminder.ReminderViewModel
import app.state.StateSnapshot
import app.state.StateStore
import kotlinx.coroutines.flow.FlowCollector
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.adptypaywall.PaywallActivity
import android.widget.ProgressBar

class FlowEmitter(@JvmField val target: Any, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val floatValue = (value as Number).toFloat()
                (target as FloatStateHolder).floatState.setFloatValue(floatValue)
            }
            1 -> {
                val newState = value as StateSnapshot
                (target as StateStore).current.set(newState)
            }
            2 -> {
                val uiState: PaywallUiState = value as PaywallUiState
                val activity = target as PaywallActivity
                val binding = activity.binding

                (binding.progressIndicator as ProgressBar).visibility = if (uiState.isLoading) View.VISIBLE else View.GONE

                // After a purchase, a TaskRunnable of kind 16 is posted to the container so the
                // paywall fragment is added on a later pass of the UI thread; onPurchaseHandled is
                // then called on the view model.
                if (uiState.isPurchased) {
                    (binding.container as FrameLayout).post(TaskRunnable(activity, 16))
                    activity.viewModel.onPurchaseHandled()
                }

                // A non-null message resource shows a long toast, marks the message as shown and
                // then closes the activity; the resource id is converted with toInt before
                // getString.
                uiState.messageRes?.let { messageResId ->
                    Toast.makeText(activity, activity.getString(messageResId.toInt()), Toast.LENGTH_LONG).show()
                    activity.viewModel.onMessageShown()
                    activity.finish()
                }
            }
            3 -> {
                val newList = value as List<Any?>
                val adapter = (target as ItemsFragment).adapter
                adapter.items = newList
                adapter.notifyDataSetChanged()
            }
            4 -> {
                val newList = value as List<*>
                // Copies the incoming list and appends one TrailingItem, so a list of 3 entries is
                // stored as 4; the incoming list itself is not changed.
                val visualList = ArrayList<Any?>()
                visualList.addAll(newList)
                visualList.add(TrailingItem())
                (target as ListingViewModel).state.value = visualList
            }
            5 -> {
                val newList = value as List<Any?>
                val adapter = target as ReminderFragment
                // updateEmptyState gets the new list before the adapter is refreshed with it.
                adapter.updateEmptyState(newList)

                adapter.reminderAdapter.reminders = newList
                adapter.reminderAdapter.notifyDataSetChanged()
            }
            else -> {
                (target as ReminderViewModel).remindersState.value = value as List<app.model.Reminder>
            }
        }
    }
}
