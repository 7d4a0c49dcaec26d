/*
 * One callback class whose kind picks a behavior; owner and captured are cast to what that branch
 * needs, and value is the callback's argument. Kind 0 shows the paywall with the screen's vertical
 * insets. Kind 1 runs a duplicate-list database task as the body of a suspend call. Kind 2
 * forwards a selected position. Kind 6 reacts to a change on the duplicate files screen. The other
 * kinds share one pattern: they show a count on a result badge and label, then start a loader on
 * Dispatchers.IO when the count exceeds 1, or hide a details view otherwise.
 */
package app.paywall

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.battery.BatteryStatusFragment
import battery.BatteryStatusJob
import com.adapty.ui.AdaptyPaywallInsets
import com.adapty.ui.AdaptyPaywallView
import com.adapty.ui.listeners.AdaptyUiTagResolver
import dao.DuplicateDaoImpl
import dao.DuplicateListTask
import app.binding.LoadingBinding
import app.binding.MainScreenBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.handlers.loadAppManagerList
import app.ui.handlers.loadBatteryApps
import loaders.DuplicateListLoader
import app.ui.handlers.ZenbeBexLoader
import app.ui.handlers.scanHashLoader
import app.ui.handlers.WtsZenbeBexLoader
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.duplicate.AppDatabase
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.fragments.AfterCallACScreenFragment
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.BatteryManagementActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import prefs.PrefsManager
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/**
 * Nothing ties kind to the types of owner, captured and value; a mismatch throws
 * ClassCastException when the branch casts them.
 */
class UiUpdateLambda(
    private val kind: Int,
    private val owner: Any?,
    private val captured: Any?,
) : (Any?) -> Any? {
    /**
     * Returns Unit from every branch except two: kind 1 may return COROUTINE_SUSPENDED, and kind 2
     * returns the result of handleSelection.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val systemInsets = value as androidx.core.graphics.Insets
                // Only top and bottom are passed on, as vertical insets; no horizontal inset is
                // applied.
                val insets = AdaptyPaywallInsets.vertical(systemInsets.top, systemInsets.bottom)
                // The resolver below answers "test" for the USERNAME tag and null for any other
                // tag.
                val customTags = mapOf("USERNAME" to "test")
                val host = owner as PaywallHost
                val config = host.viewModel.paywallConfig
                // Without a loaded config nothing is shown, and the computed insets go unused.
                if (config != null) {
                    val tagResolver = AdaptyUiTagResolver { tag -> customTags[tag] }
                    (captured as AdaptyPaywallView).showPaywall(
                        config.viewConfiguration,
                        config.products,
                        host.eventListener,
                        insets,
                        tagResolver = tagResolver,
                    )
                }
                return Unit
            }

            1 -> {
                // value is the caller's continuation, so this branch acts as a suspend function
                // body: if it suspends, the caller is resumed later through that continuation.
                val continuation = value as Continuation<*>
                val dao = owner as DuplicateDaoImpl
                val transaction = DuplicateListTask(dao, captured as List<*>, 0)
                val database = dao.db as AppDatabase
                @Suppress("UNCHECKED_CAST")
                val result = (suspend {
                    // The task runs through CoroutinesRoom.execute with inTransaction set to true,
                    // inside withTransaction, so all of its database work happens in one
                    // transaction.
                    database.withTransaction { CoroutinesRoom.execute(database, true, transaction) }
                }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
                // When the block finishes without suspending, its value comes back here and is
                // replaced by Unit.
                return if (result === COROUTINE_SUSPENDED) result else Unit
            }

            2 -> {
                // value must be an Int position; the binding comes from owner and the fragment
                // from captured.
                val position = value as Int
                return AfterCallACScreenFragment.handleSelection(
                    owner as LoadingBinding,
                    captured as AfterCallACScreenFragment,
                    position
                )
            }

            3 -> {
                val appCount = value as Int?
                val fragment = owner as BatteryStatusFragment
                // The count must be non-null: null passes this test, and the !! on it then throws
                // NullPointerException.
                if (appCount == null || appCount != 0) {
                    (fragment.getBindingHolder().binding as MainScreenBinding).badgeText.visibility = View.VISIBLE
                    (fragment.getBindingHolder().binding as MainScreenBinding).badgeText.text = appCount!!.toString()
                    (fragment.getBindingHolder().binding as MainScreenBinding).labelText.text =
                        fragment.getString(R.string.duplicates_found_label)
                    // Counts of 101 and up show "99+", while 100 and below show the number itself;
                    // for example, 150 gives "99+" and 100 gives "100".
                    if (appCount > 100) {
                        (fragment.getBindingHolder().binding as MainScreenBinding).countText.text = "99+"
                    } else {
                        (fragment.getBindingHolder().binding as MainScreenBinding).countText.text = appCount.toString()
                    }
                } else {
                    (fragment.getBindingHolder().binding as MainScreenBinding).badgeText.visibility = View.GONE
                    (fragment.getBindingHolder().binding as MainScreenBinding).labelText.text =
                        fragment.getString(R.string.no_duplicates_found_label)
                    (fragment.getBindingHolder().binding as MainScreenBinding).badgeText.text = "0"
                }

                // Only counts above 1 start BatteryStatusJob, so a count of 1 still shows the
                // badge but hides the details layout. The job runs in a new scope that is not tied
                // to the fragment's lifecycle.
                if (appCount!! > 1) {
                    CoroutineScope(Dispatchers.IO).launch(
                        block = BatteryStatusJob(captured as AppDatabase, fragment)
                    )
                } else {
                    (fragment.getBindingHolder().binding as MainScreenBinding).detailsLayout.visibility = View.GONE
                }
                return Unit
            }

            4 -> {
                val appCount = value as Int?
                val activity = owner as AppManagerActivity
                // Same badge rules as kind 3: null throws at the !!, 0 hides the badge, and counts
                // above 100 show "99+".
                if (appCount == null || appCount != 0) {
                    activity.getBinding().scanResultLayout.badgeText.visibility = View.VISIBLE
                    activity.getBinding().scanResultLayout.badgeText.text = appCount!!.toString()
                    activity.getBinding().scanResultLayout.labelText.text = activity.getString(R.string.duplicates_found_label)
                    if (appCount > 100) {
                        activity.getBinding().scanResultLayout.countText.text = "99+"
                    } else {
                        activity.getBinding().scanResultLayout.countText.text = appCount.toString()
                    }
                } else {
                    activity.getBinding().scanResultLayout.badgeText.visibility = View.GONE
                    activity.getBinding().scanResultLayout.labelText.text = activity.getString(R.string.no_duplicates_found_label)
                    activity.getBinding().scanResultLayout.badgeText.text = "0"
                }

                if (appCount!! > 1) {
                    CoroutineScope(Dispatchers.IO).launch(
                    ) { activity.loadAppManagerList((captured as Ref.ObjectRef<*>).element as AppDatabase) }
                } else {
                    // Here a count of 0 or 1 hides the details button rather than a details
                    // layout.
                    activity.getBinding().scanResultLayout.detailsButton.visibility = View.GONE
                }
                return Unit
            }

            5 -> {
                val appCount = value as Int?
                val activity = owner as BatteryManagementActivity
                if (appCount == null || appCount != 0) {
                    activity.getBinding().scanResultLayout.badgeText.visibility = View.VISIBLE
                    activity.getBinding().scanResultLayout.badgeText.text = appCount!!.toString()
                    activity.getBinding().scanResultLayout.labelText.text = activity.getString(R.string.duplicates_found_label)
                    if (appCount > 100) {
                        activity.getBinding().scanResultLayout.countText.text = "99+"
                    } else {
                        activity.getBinding().scanResultLayout.countText.text = appCount.toString()
                    }
                } else {
                    activity.getBinding().scanResultLayout.badgeText.visibility = View.GONE
                    activity.getBinding().scanResultLayout.labelText.text = activity.getString(R.string.no_duplicates_found_label)
                    activity.getBinding().scanResultLayout.badgeText.text = "0"
                }

                if (appCount!! > 1) {
                    CoroutineScope(Dispatchers.IO).launch(
                    ) { loadBatteryApps(captured as Ref.ObjectRef<*>, activity) }
                } else {
                    activity.getBinding().scanResultLayout.detailsLayout.visibility = View.GONE
                }
                return Unit
            }

            6 -> {
                // value is a source tag. "DELETEMERGE" and "DELETE" show a message and return
                // without reloading. "Merge" and the empty string skip the message and reload the
                // list. Any other text shows an empty message and returns.
                val comingFrom = value as String
                val activity = owner as DuplicateFilesActivity
                // Set for every tag, before any early return.
                activity.hasChanges = true
                if (comingFrom != "Merge") {
                    var message = ""
                    if (comingFrom != "") {
                        Log.d(
                            "lkjfjs098sflkjsjf",
                            "here is $comingFrom -> ${comingFrom == "DELETEMERGE"}  -> ${comingFrom == "DELETE"}"
                        )
                        if (comingFrom == "DELETEMERGE") {
                            message = activity.getString(R.string.dups_moved)
                        } else if (comingFrom == "DELETE") {
                            // A selectedCount of 2 or more picks the plural message; 1 or less
                            // picks the singular one.
                            message = if (activity.selectedCount > 1) {
                                activity.getString(R.string.dups_deleted_many)
                            } else {
                                activity.getString(R.string.dups_deleted_one)
                            }
                        }
                        activity.showMessage(message)
                        return Unit
                    }
                }
                // While a scan runs no reload starts, though hasChanges has already been set.
                if (!activity.isScanning) {
                    comingFrom == "Merge"
                    // Asks any earlier load job to cancel before replacing it, so the newest
                    // reload supersedes a load still running from a previous call.
                    activity.loadJob?.cancel(null)
                    activity.loadJob = CoroutineScope(Dispatchers.IO).launch(
                        block = DuplicateListLoader(activity, captured as RecyclerView)
                    )
                }
                return Unit
            }

            7 -> {
                val idCount = value as Int?
                val activity = owner as ZenbeBexActivity
                // Same badge rules as kinds 3 to 5, driven by the id count.
                if (idCount == null || idCount != 0) {
                    activity.getBinding().scanResultLayout.badgeText.visibility = View.VISIBLE
                    activity.getBinding().scanResultLayout.badgeText.text = idCount!!.toString()
                    activity.getBinding().scanResultLayout.labelText.text = activity.getString(R.string.duplicates_found_label)
                    if (idCount > 100) {
                        activity.getBinding().scanResultLayout.countText.text = "99+"
                    } else {
                        activity.getBinding().scanResultLayout.countText.text = idCount.toString()
                    }
                } else {
                    activity.getBinding().scanResultLayout.badgeText.visibility = View.GONE
                    activity.getBinding().scanResultLayout.labelText.text = activity.getString(R.string.no_duplicates_found_label)
                    activity.getBinding().scanResultLayout.badgeText.text = "0"
                }

                if (idCount!! > 1) {
                    CoroutineScope(Dispatchers.IO).launch(
                    ) { ZenbeBexLoader(captured as Ref.ObjectRef<AppDatabase>, activity).load() }
                } else {
                    // A count of 0 or 1 hides the details button.
                    activity.getBinding().scanResultLayout.detailsButton.visibility = View.GONE
                }
                return Unit
            }

            8 -> {
                val idCount = value as Int?
                val activity = owner as MainActivity
                // True for null and for any count other than 0 and 1; for example, 5 shows "5",
                // while 0 and 1 both take the else branch.
                if ((idCount == null || idCount != 0) && (idCount == null || idCount != 1)) {
                    activity.getBinding().badgeText.visibility = View.VISIBLE
                    activity.getBinding().badgeText.text = idCount!!.toString()
                    activity.getBinding().labelText.text = activity.getString(R.string.duplicate_groups_found)
                    if (idCount > 100) {
                        activity.getBinding().countText.text = "99+"
                    } else {
                        activity.getBinding().countText.text = idCount.toString()
                    }
                } else {
                    // Shared preferences singleton, created on first use
                    var prefs = PrefsManager.instance
                    if (prefs == null) {
                        prefs = PrefsManager(activity)
                        PrefsManager.instance = prefs
                    }

                    // The zero-state texts are shown only after the "SCANNEDFirst" flag is set;
                    // otherwise the views keep their previous state.
                    if (prefs.getBoolean("SCANNEDFirst")) {
                        activity.getBinding().badgeText.visibility = View.GONE
                        // The label joins the "none" and "found" strings with a single space.
                        activity.getBinding().labelText.text =
                            activity.getString(R.string.duplicate_groups_none) + " " + activity.getString(R.string.duplicate_groups_found)
                        activity.getBinding().countText.text = "0"
                    }
                }

                // A count of 1 takes the zero-state path above and also hides the details layout
                // here.
                if (idCount!! > 1) {
                    CoroutineScope(Dispatchers.IO).launch(
                    ) { scanHashLoader(captured as AppDatabase, activity) }
                } else {
                    activity.getBinding().detailsLayout.visibility = View.GONE
                }
                return Unit
            }

            else -> {
                val appCount = value as Int?
                val activity = owner as WtsAppCleanerActivity
                // Same badge rules as kind 3; this branch differs only in the screen and the
                // loader it uses.
                if (appCount == null || appCount != 0) {
                    activity.getBinding().scanResultLayout.badgeText.visibility = View.VISIBLE
                    activity.getBinding().scanResultLayout.badgeText.text = appCount!!.toString()
                    activity.getBinding().scanResultLayout.labelText.text = activity.getString(R.string.duplicates_found_label)
                    if (appCount > 100) {
                        activity.getBinding().scanResultLayout.countText.text = "99+"
                    } else {
                        activity.getBinding().scanResultLayout.countText.text = appCount.toString()
                    }
                } else {
                    activity.getBinding().scanResultLayout.badgeText.visibility = View.GONE
                    activity.getBinding().scanResultLayout.labelText.text = activity.getString(R.string.no_duplicates_found_label)
                    activity.getBinding().scanResultLayout.badgeText.text = "0"
                }

                // Only counts above 1 start WtsZenbeBexLoader, in a new scope on Dispatchers.IO.
                if (appCount!! > 1) {
                    CoroutineScope(Dispatchers.IO).launch(
                    ) { WtsZenbeBexLoader(captured as Ref.ObjectRef<AppDatabase>, activity).load() }
                } else {
                    activity.getBinding().scanResultLayout.detailsLayout.visibility = View.GONE
                }
                return Unit
            }
        }
    }
}

// The screens keep their binding in a property; these give it under the name the branches call.
private fun AppManagerActivity.getBinding() = binding
private fun BatteryManagementActivity.getBinding() = binding
private fun ZenbeBexActivity.getBinding() = binding
private fun MainActivity.getBinding() = binding
private fun WtsAppCleanerActivity.getBinding() = binding
