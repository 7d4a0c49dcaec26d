/*
 * Handles a check or tap on a row of the duplicate-file list and routes it by the constructor's
 * action code: values 0, 1 and 2 and any other value each pick the list adapter to update and the
 * coroutine block to start. While the row's isChecked flag is false, a status-3 row switches the
 * screen to its loading page and launches that block on Dispatchers.IO, storing the job in the
 * activity's cleanJob; any other row starts selection mode by setting isChecked on every row. Once
 * isChecked is set, each call toggles selected flags on single rows or whole groups, keeps the
 * activity's selectedCount in step and asks the adapter to redraw. All mutable state lives in the
 * activity and the row objects; the handler keeps only the activity and the action code.
 */
package app.ui.handlers

import android.view.View
import androidx.core.content.ContextCompat
import app.duplicates.FileItem
import app.helpers.setStatusBarTheme
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the (Boolean, Any?, Int) -> Unit function type, so an instance can be passed wherever
 * such a callback is expected. action is fixed for the instance's lifetime and selects one of the
 * four branches of invoke.
 */
class DuplicateItemToggle(
    private val activity: DuplicateFilesActivity,
    private val action: Int
) : (Boolean, Any?, Int) -> Unit {
    /**
     * checked is the check state the row reports, item is the row's model and position is its
     * index. The same index is used for the list lookups, so it must match the list of the adapter
     * that the chosen branch reads.
     */
    override fun invoke(checked: Boolean, item: Any?, position: Int) {
        // The cast throws ClassCastException if item is not a FileItem. Because the target type is
        // non-nullable, it also throws when item is null.
        val model = item as FileItem
        val index = position
        // Branch 0 and the else branch recolour the page before starting their job, while branches
        // 1 and 2 only swap frames. Branch 0 flags rows through adapter, and branches 2 and else
        // flag rows through otherAdapter.
        when (action) {
            0 -> {
                // isChecked serves as the selection-mode flag. While it is false, a tap does not
                // toggle anything: it either starts a job or enters selection mode.
                val selected = model.isChecked
                if (!selected) {
                    // Status 3 marks a group header row
                    if (model.status == 3) {
                        activity.cleaning = true

                        // Update page theme
                        activity.setStatusBarTheme(R.color.page_one_bg_color_optimzed)
                        // Recolours the root, the icon and the footer text with the page-one
                        // colours, so the loading page shown below matches the status bar colour
                        // set just above.
                        activity.binding().rootLayout.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.small_btn_bg_color
                            )
                        )
                        activity.binding().iconOne.setImageResource(R.drawable.image_folder_icon_optimized)
                        activity.binding().footerText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.how_to_use_text_color_optimized
                            )
                        )
                        // Hides the result frames and empties frameOne. removeAllViews drops its
                        // children, so the frame is blank if it is shown again later.
                        activity.binding().dividerView.visibility = View.VISIBLE
                        activity.binding().frameThree.visibility = View.GONE
                        activity.binding().frameFour.visibility = View.GONE
                        activity.binding().frameOne.removeAllViews()
                        activity.binding().frameOne.visibility = View.GONE
                        activity.cleaning = true

                        // The row that starts the job is passed to the block directly, and
                        // currentItem is left null while it runs.
                        activity.currentItem = null

                        // The loading layout is made visible and its animation started before the
                        // launch, so the loading view is already up when work begins off the main
                        // thread.
                        activity.binding().pageOneLayout.visibility = View.VISIBLE
                        activity.binding().loadingAnimation.playAnimation()
                        // Any earlier job gets `cancel(null)` before the field is overwritten, so
                        // cleanJob only ever holds the newest one.
                        activity.cleanJob?.cancel(null)
                        // The block runs on Dispatchers.IO in a fresh CoroutineScope that is not
                        // tied to the activity, so cleanJob is the only handle kept for stopping
                        // it. The block receives the row index and the model, and its last
                        // argument is null.
                        activity.cleanJob = CoroutineScope(Dispatchers.IO).launch(
                            block = DuplicateFilesMerger(
                                index,
                                model,
                                activity,
                                null
                            )
                        )
                    } else {
                        // Enter selection mode with this item selected
                        model.selected = true
                        // The flag is set on the passed model and on the list entry at index.
                        // These are the same object only when the callback receives the adapter's
                        // own entry.
                        activity.adapter?.duplicateFiles?.get(index)?.selected = true
                        activity.adapter?.notifyItemChanged(index)
                        activity.adapter?.apply {
                            // selectedCount restarts at 1 for the tapped row and updateSelection
                            // runs before the loop. The loop then sets isChecked on every row, so
                            // the next call on any row takes the toggle path below.
                            activity.selectedCount = 1
                            activity.updateSelection()
                            duplicateFiles.forEach {
                                it.isChecked = true
                            }
                            // A full redraw is needed because every row's isChecked has just
                            // changed, not only the tapped one.
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    // In toggle mode a status-3 row is treated as the head of a group, and its
                    // type field gives how many rows directly follow it. Every other row uses
                    // priority as the list index of its group's head.
                    if (model.status != 3) {

                        // Example: a row at index 7 in a group whose head sits at index 5 has
                        // priority 5, so every parent lookup below reads list[5].
                        val parentIndex = model.priority
                        val selectedChild = checked

                        // For a non-head row, checked true selects it. The counter moves by
                        // exactly one per call whatever the row's previous flag was, so each
                        // change must be reported only once.
                        if (selectedChild) {
                            activity.selectedCount++
                            model.selected = true
                            activity.adapter?.duplicateFiles?.get(index)?.selected = true
                            activity.adapter?.notifyItemChanged(index)

                            // Parent Logic
                            activity.adapter?.duplicateFiles?.let { list ->
                                var childSelected = true
                                // The head is re-examined only while it is unselected, so a head
                                // that is already selected is left as it is without scanning.
                                val parent = list[parentIndex]
                                if (!parent.selected) {
                                    // The scan covers parentIndex+1 through parentIndex+type and
                                    // stops at the first unselected child. Example: a head at 5
                                    // with type 3 checks rows 6, 7 and 8, and row 5 is marked only
                                    // if all three are selected.
                                    for (i in parentIndex + 1..parentIndex + list[parentIndex].type) {
                                        // Any index past the end of the list makes list[i] throw
                                        // IndexOutOfBoundsException, so a head's type must not
                                        // exceed the number of rows after it.
                                        if (!list[i].selected) {
                                            childSelected = false
                                            break
                                        } else {
                                            childSelected = true
                                        }
                                    }

                                    // With type 0 the range is empty, so childSelected keeps its
                                    // initial true and the head is marked at once.
                                    if (childSelected) {
                                        list[parentIndex].selected = true
                                        activity.adapter?.notifyItemChanged(parentIndex)
                                    }
                                }
                            }
                        } else {
                            // Deselecting a child always clears its head, because a group with one
                            // unselected row is no longer fully selected. The head is redrawn only
                            // when its flag actually flips.
                            activity.selectedCount--
                            model.selected = false
                            activity.adapter?.duplicateFiles?.get(index)?.selected = false
                            activity.adapter?.notifyItemChanged(index)

                            // Parent Logic
                            activity.adapter?.duplicateFiles?.get(parentIndex)?.apply {
                                if (this.selected) {
                                    this.selected = false
                                    activity.adapter?.notifyItemChanged(parentIndex)
                                }
                            }
                        }

                        val count = activity.selectedCount
                        // updateSelection runs after the counter and all flags are final for this
                        // call, so it sees the settled state.
                        activity.updateSelection()

                        // The totalCount check keeps an empty list from ticking the box, since 0
                        // selected of 0 total would compare equal. Example: 4 of 4 ticks the box
                        // and 3 of 4 clears it.
                        if (activity.totalCount > 0) {
                            activity.binding().agreeCheckBox.isChecked =
                                activity.selectedCount == activity.totalCount
                        }

                    } else {
                        // For a head row the flag is read the other way round: checked false
                        // selects the whole group and checked true clears it.
                        val list = activity.adapter?.duplicateFiles
                        if (!checked) {
                            model.selected = true
                            activity.adapter?.duplicateFiles?.get(index)?.selected = true
                            activity.adapter?.notifyItemChanged(index)

                            // list!! throws NullPointerException if adapter or its list is null.
                            // That happens only after the head has already been flagged and
                            // redrawn.
                            for (i in index + 1..index + list!![index].type) {
                                val fileItem = list[i]
                                // Only children whose flag actually flips are counted. Example:
                                // selecting a group of 3 where 2 were already selected raises
                                // selectedCount by 1.
                                if (!fileItem.selected) {
                                    fileItem.selected = true
                                    activity.selectedCount++
                                }
                            }
                            // Several child rows changed besides the head, so the whole list is
                            // redrawn rather than single items.
                            activity.adapter?.notifyDataSetChanged()
                            activity.updateSelection()
                        } else {
                            model.selected = false
                            activity.adapter?.duplicateFiles?.get(index)?.selected = false
                            activity.adapter?.notifyItemChanged(index)

                            for (i in index + 1..index + list!![index].type) {
                                val fileItem = list[i]
                                // Clearing mirrors selecting: only children that were selected
                                // lower the counter. Example: clearing a group with 1 of 3
                                // selected lowers it by 1.
                                if (fileItem.selected) {
                                    fileItem.selected = false
                                    activity.selectedCount--
                                }
                            }
                            activity.adapter?.notifyDataSetChanged()
                            activity.updateSelection()
                        }
                    }

                    // This check runs after both the child path and the head path. For head rows
                    // it is the only place the box is updated.
                    if (activity.totalCount > 0) {
                        activity.binding().agreeCheckBox.isChecked =
                            activity.selectedCount == activity.totalCount
                    }
                }
            }

            // Branch 1 follows the flow of branch 0 but launches DuplicateFilesCleaner and leaves
            // the page colours unchanged, swapping only frames.
            1 -> {
                val selected = model.isChecked
                if (!selected) {
                    // Status 3 marks a group header row
                    if (model.status == 3) {
                        activity.cleaning = true
                        activity.binding().dividerView.visibility = View.VISIBLE
                        activity.binding().frameThree.visibility = View.GONE
                        activity.binding().frameFour.visibility = View.GONE
                        activity.binding().frameOne.removeAllViews()
                        activity.binding().frameOne.visibility = View.GONE
                        activity.cleaning = true

                        activity.currentItem = null

                        activity.binding().pageOneLayout.visibility = View.VISIBLE
                        activity.binding().loadingAnimation.playAnimation()
                        activity.cleanJob?.cancel(null)
                        // launch returns immediately and the handler does not wait for the block,
                        // so the main thread carries on with the loading page already visible.
                        activity.cleanJob = CoroutineScope(Dispatchers.IO).launch(
                            block = DuplicateFilesCleaner(
                                index,
                                model,
                                activity,
                                null
                            )
                        )
                    } else {
                        // Enter selection mode with this item selected
                        model.selected = true
                        activity.adapter?.duplicateFiles?.get(index)?.selected = true
                        activity.adapter?.notifyItemChanged(index)
                        activity.adapter?.apply {
                            // The counter is reset to 1, not incremented, so any count left over
                            // from an earlier selection is discarded when selection mode starts.
                            activity.selectedCount = 1
                            activity.updateSelection()
                            duplicateFiles.forEach {
                                it.isChecked = true
                            }
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    if (model.status != 3) {

                        // In this branch the toggle paths read and redraw otherAdapter, so
                        // priority and type refer to positions in that adapter's list.
                        val parentIndex = model.priority
                        val selectedChild = checked

                        if (selectedChild) {
                            activity.selectedCount++
                            model.selected = true
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = true
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Parent Logic
                            activity.otherAdapter?.duplicateFiles?.let { list ->
                                var childSelected = true
                                val parent = list[parentIndex]
                                if (!parent.selected) {
                                    // Example: a head at 0 with type 1 checks only row 1. If row 1
                                    // is selected, row 0 is marked as well.
                                    for (i in parentIndex + 1..parentIndex + list[parentIndex].type) {
                                        if (!list[i].selected) {
                                            childSelected = false
                                            break
                                        } else {
                                            childSelected = true
                                        }
                                    }

                                    if (childSelected) {
                                        list[parentIndex].selected = true
                                        activity.otherAdapter?.notifyItemChanged(parentIndex)
                                    }
                                }
                            }
                        } else {
                            // This decrement pairs with the increment above, so a select followed
                            // by a deselect of the same row leaves selectedCount unchanged.
                            activity.selectedCount--
                            model.selected = false
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = false
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Parent Logic
                            activity.otherAdapter?.duplicateFiles?.get(parentIndex)?.apply {
                                if (this.selected) {
                                    this.selected = false
                                    activity.otherAdapter?.notifyItemChanged(parentIndex)
                                }
                            }
                        }

                        val count = activity.selectedCount
                        activity.updateSelection()

                        // The box mirrors whether every counted row is selected. It compares
                        // counts only, not which rows are flagged.
                        if (activity.totalCount > 0) {
                            activity.binding().agreeCheckBox.isChecked =
                                activity.selectedCount == activity.totalCount
                        }

                    } else {
                        // list is taken from otherAdapter once and then reused for the loop range
                        // in both the select and the clear paths.
                        val list = activity.otherAdapter?.duplicateFiles
                        if (!checked) {
                            model.selected = true
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = true
                            activity.otherAdapter?.notifyItemChanged(index)

                            for (i in index + 1..index + list!![index].type) {
                                val fileItem = list[i]
                                // The head row itself is flagged but not counted; only its
                                // children change selectedCount.
                                if (!fileItem.selected) {
                                    fileItem.selected = true
                                    activity.selectedCount++
                                }
                            }
                            // A full redraw follows the single-item notify for the head, because
                            // the children changed too.
                            activity.otherAdapter?.notifyDataSetChanged()
                            activity.updateSelection()
                        } else {
                            model.selected = false
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = false
                            activity.otherAdapter?.notifyItemChanged(index)

                            for (i in index + 1..index + list!![index].type) {
                                val fileItem = list[i]
                                // Unselected children are skipped, so clearing an already cleared
                                // group leaves the counter as it is.
                                if (fileItem.selected) {
                                    fileItem.selected = false
                                    activity.selectedCount--
                                }
                            }
                            activity.otherAdapter?.notifyDataSetChanged()
                            activity.updateSelection()
                        }
                    }

                    // The box is re-evaluated after every toggle in this branch, including after
                    // group-wide changes.
                    if (activity.totalCount > 0) {
                        activity.binding().agreeCheckBox.isChecked =
                            activity.selectedCount == activity.totalCount
                    }
                }
            }

            // Branch 2 launches DuplicateFilesCollector and sets cleaning only once. Every list
            // access here, including entry into selection mode, goes through otherAdapter.
            2 -> {
                val selected = model.isChecked
                if (!selected) {
                    // Status 3 marks a group header row
                    if (model.status == 3) {
                        activity.cleaning = true
                        activity.binding().dividerView.visibility = View.VISIBLE
                        activity.binding().frameThree.visibility = View.GONE
                        activity.binding().frameFour.visibility = View.GONE
                        activity.binding().frameOne.removeAllViews()
                        activity.binding().frameOne.visibility = View.GONE
                        activity.currentItem = null

                        activity.binding().pageOneLayout.visibility = View.VISIBLE
                        activity.binding().loadingAnimation.playAnimation()
                        activity.cleanJob?.cancel(null)
                        // The earlier job is cancelled before this one takes its place, so at most
                        // one block started by this handler is referenced from cleanJob.
                        activity.cleanJob = CoroutineScope(Dispatchers.IO).launch(
                            block = DuplicateFilesCollector(
                                index,
                                model,
                                activity,
                                null
                            )
                        )
                    } else {
                        // Enter selection mode with this item selected
                        model.selected = true
                        activity.otherAdapter?.duplicateFiles?.get(index)?.selected = true
                        activity.otherAdapter?.notifyItemChanged(index)
                        activity.otherAdapter?.apply {
                            // Entering selection mode here flags otherAdapter's rows. The count
                            // starts at 1 for the tapped row before all rows get isChecked.
                            activity.selectedCount = 1
                            activity.updateSelection()
                            duplicateFiles.forEach {
                                it.isChecked = true
                            }
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    if (model.status != 3) {

                        val parentIndex = model.priority
                        val selectedChild = checked

                        if (selectedChild) {
                            activity.selectedCount++
                            model.selected = true
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = true
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Parent Logic
                            activity.otherAdapter?.duplicateFiles?.let { list ->
                                var childSelected = true
                                val parent = list[parentIndex]
                                if (!parent.selected) {
                                    // Example: a head at 2 with type 4 checks rows 3 through 6.
                                    // One unselected row among them ends the scan and leaves the
                                    // head unmarked.
                                    for (i in parentIndex + 1..parentIndex + list[parentIndex].type) {
                                        if (!list[i].selected) {
                                            childSelected = false
                                            break
                                        } else {
                                            childSelected = true
                                        }
                                    }

                                    if (childSelected) {
                                        list[parentIndex].selected = true
                                        activity.otherAdapter?.notifyItemChanged(parentIndex)
                                    }
                                }
                            }
                        } else {
                            // Deselecting a child in a fully selected group lowers the counter by
                            // one and clears the head, which takes two redraws: the child and the
                            // head.
                            activity.selectedCount--
                            model.selected = false
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = false
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Parent Logic
                            activity.otherAdapter?.duplicateFiles?.get(parentIndex)?.apply {
                                if (this.selected) {
                                    this.selected = false
                                    activity.otherAdapter?.notifyItemChanged(parentIndex)
                                }
                            }
                        }

                        val count = activity.selectedCount
                        activity.updateSelection()

                        // After a deselect, selectedCount is below totalCount unless the two were
                        // out of step, so the box normally ends up cleared here.
                        if (activity.totalCount > 0) {
                            activity.binding().agreeCheckBox.isChecked =
                                activity.selectedCount == activity.totalCount
                        }

                    } else {
                        val list = activity.otherAdapter?.duplicateFiles
                        if (!checked) {
                            model.selected = true
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = true
                            activity.otherAdapter?.notifyItemChanged(index)

                            // The range index+1..index+type includes its upper end. Example: index
                            // 8 with type 2 covers rows 9 and 10.
                            for (i in index + 1..index + list!![index].type) {
                                val fileItem = list[i]
                                if (!fileItem.selected) {
                                    fileItem.selected = true
                                    activity.selectedCount++
                                }
                            }
                            activity.otherAdapter?.notifyDataSetChanged()
                            activity.updateSelection()
                        } else {
                            model.selected = false
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = false
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Only children that were selected count down, so the counter falls by
                            // the number of flags that actually flip.
                            for (i in index + 1..index + list!![index].type) {
                                val fileItem = list[i]
                                if (fileItem.selected) {
                                    fileItem.selected = false
                                    activity.selectedCount--
                                }
                            }
                            activity.otherAdapter?.notifyDataSetChanged()
                            activity.updateSelection()
                        }
                    }

                    // The guard on totalCount again keeps the box unticked while the list reports
                    // no rows at all.
                    if (activity.totalCount > 0) {
                        activity.binding().agreeCheckBox.isChecked =
                            activity.selectedCount == activity.totalCount
                    }
                }
            }

            else -> {
                // Any action value other than 0, 1 or 2 lands here. The page is recoloured as in
                // branch 0, the block is DuplicateBatchProcessor and rows come from otherAdapter.
                val selected = model.isChecked
                if (!selected) {
                    // Status 3 marks a group header row
                    if (model.status == 3) {
                        activity.cleaning = true

                        // Update page theme
                        activity.setStatusBarTheme(R.color.page_one_bg_color_optimzed)
                        // These colours and the icon are applied on the main thread before the
                        // launch, so they are already set before the block starts running.
                        activity.binding().rootLayout.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.small_btn_bg_color
                            )
                        )
                        activity.binding().iconOne.setImageResource(R.drawable.image_folder_icon_optimized)
                        activity.binding().footerText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.how_to_use_text_color_optimized
                            )
                        )
                        activity.binding().dividerView.visibility = View.VISIBLE
                        activity.binding().frameThree.visibility = View.GONE
                        activity.binding().frameFour.visibility = View.GONE
                        activity.binding().frameOne.removeAllViews()
                        activity.binding().frameOne.visibility = View.GONE
                        activity.cleaning = true

                        activity.currentItem = null

                        activity.binding().pageOneLayout.visibility = View.VISIBLE
                        activity.binding().loadingAnimation.playAnimation()
                        activity.cleanJob?.cancel(null)
                        // As in the other branches, the block starts with the tapped row's index
                        // and model, and cleanJob is replaced only after the previous job has been
                        // cancelled.
                        activity.cleanJob = CoroutineScope(Dispatchers.IO).launch(
                            block = DuplicateBatchProcessor(
                                index,
                                model,
                                activity,
                                null
                            )
                        )
                    } else {
                        // Enter selection mode with this item selected
                        model.selected = true
                        activity.otherAdapter?.duplicateFiles?.get(index)?.selected = true
                        activity.otherAdapter?.notifyItemChanged(index)
                        activity.otherAdapter?.apply {
                            // Starting selection mode resets the counter to 1 and calls
                            // updateSelection before the other rows get their isChecked flag.
                            activity.selectedCount = 1
                            activity.updateSelection()
                            duplicateFiles.forEach {
                                it.isChecked = true
                            }
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    if (model.status != 3) {

                        val parentIndex = model.priority
                        val selectedChild = checked

                        if (selectedChild) {
                            activity.selectedCount++
                            model.selected = true
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = true
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Parent Logic
                            activity.otherAdapter?.duplicateFiles?.let { list ->
                                var childSelected = true
                                val parent = list[parentIndex]
                                if (!parent.selected) {
                                    // The scan reads otherAdapter's list, so parentIndex must
                                    // point at a head row in that list. Example: a head at 9 with
                                    // type 2 checks rows 10 and 11.
                                    for (i in parentIndex + 1..parentIndex + list[parentIndex].type) {
                                        if (!list[i].selected) {
                                            childSelected = false
                                            break
                                        } else {
                                            childSelected = true
                                        }
                                    }

                                    if (childSelected) {
                                        list[parentIndex].selected = true
                                        activity.otherAdapter?.notifyItemChanged(parentIndex)
                                    }
                                }
                            }
                        } else {
                            // Deselecting a child always clears its head's flag, even when other
                            // children in the group remain selected.
                            activity.selectedCount--
                            model.selected = false
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = false
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Parent Logic
                            activity.otherAdapter?.duplicateFiles?.get(parentIndex)?.apply {
                                if (this.selected) {
                                    this.selected = false
                                    activity.otherAdapter?.notifyItemChanged(parentIndex)
                                }
                            }
                        }

                        val count = activity.selectedCount
                        activity.updateSelection()

                        // Example: after a select that brings 5 of 5 rows to selected, the box is
                        // ticked. After the next deselect, 4 of 5 clears it.
                        if (activity.totalCount > 0) {
                            activity.binding().agreeCheckBox.isChecked =
                                activity.selectedCount == activity.totalCount
                        }

                    } else {
                        val list = activity.otherAdapter?.duplicateFiles
                        if (!checked) {
                            model.selected = true
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = true
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Selecting a whole group raises selectedCount only for children that
                            // were not yet selected, so repeating the group select adds nothing.
                            for (i in index + 1..index + list!![index].type) {
                                val fileItem = list[i]
                                if (!fileItem.selected) {
                                    fileItem.selected = true
                                    activity.selectedCount++
                                }
                            }
                            activity.otherAdapter?.notifyDataSetChanged()
                            activity.updateSelection()
                        } else {
                            model.selected = false
                            activity.otherAdapter?.duplicateFiles?.get(index)?.selected = false
                            activity.otherAdapter?.notifyItemChanged(index)

                            // Clearing a group lowers the counter only for children that were
                            // selected before, so after it none of the group's children remain
                            // counted.
                            for (i in index + 1..index + list!![index].type) {
                                val fileItem = list[i]
                                if (fileItem.selected) {
                                    fileItem.selected = false
                                    activity.selectedCount--
                                }
                            }
                            activity.otherAdapter?.notifyDataSetChanged()
                            activity.updateSelection()
                        }
                    }

                    // This final check follows every toggle in this branch and keeps the box in
                    // step with the latest counter after group or single-row changes.
                    if (activity.totalCount > 0) {
                        activity.binding().agreeCheckBox.isChecked =
                            activity.selectedCount == activity.totalCount
                    }
                }
            }
        }
    }
}
