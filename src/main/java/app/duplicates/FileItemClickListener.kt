/*
 * Click handler for FileItemHolder rows. It reports the check box state, the item held in ref and
 * the position to an ItemClickCallback. Which of its two public constructors is used decides
 * whether it toggles the box first.
 */
package app.duplicates

import android.view.View
import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

@Suppress("NAME_SHADOWING")
class FileItemClickListener private constructor(
    private val onItemClick: ItemClickCallback, private val holder: FileItemHolder,
    private val ref: Ref.ObjectRef<Any?>,
    private val position: Int,
    private val mode: Int
) :
    View.OnClickListener {

    // Used on the check box itself: only reports its current state
    constructor(
        onItemClick: ItemClickCallback, holder: FileItemHolder,
        ref: Ref.ObjectRef<Any?>,
        position: Int
    ) : this(onItemClick, holder, ref, position, 0)

    // Used on the whole row: toggles the check box before reporting
    constructor(
        holder: FileItemHolder, onItemClick: ItemClickCallback,
        ref: Ref.ObjectRef<Any?>,
        position: Int
    ) : this(onItemClick, holder, ref, position, 1)

    override fun onClick(view: View) {
        when (mode) {
            // On a check box tap the box has already toggled itself, so its state is read as it
            // is; ref.element is read at click time, not when the listener is made.
            0 -> {
                onItemClick.invoke(holder.binding.fileCheckBox.isChecked, ref.element, position)
            }
            else -> {
                val checkBox: CompoundButton = holder.binding.fileCheckBox
                checkBox.isChecked = !checkBox.isChecked
                onItemClick.invoke(holder.binding.fileCheckBox.isChecked, ref.element, position)
            }
        }
    }
}
