/*
 * Click handler for ImageItemHolder rows that mirrors FileItemClickListener but reads
 * imageCheckBox. It reports the box state, the item in ref and the position to an
 * ItemClickCallback.
 */
package app.duplicates

import android.view.View
import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

@Suppress("NAME_SHADOWING")
class ItemCheckClickListener private constructor(
    private val onItemClick: ItemClickCallback, private val holder: ImageItemHolder,
    private val ref: Ref.ObjectRef<Any?>,
    private val position: Int,
    private val mode: Int
) :
    View.OnClickListener {

    // Used on the check box itself: only reports its current state
    constructor(
        onItemClick: ItemClickCallback, holder: ImageItemHolder,
        ref: Ref.ObjectRef<Any?>,
        position: Int
    ) : this(onItemClick, holder, ref, position, 0)

    // Used on the whole row: toggles the check box before reporting
    constructor(
        holder: ImageItemHolder, onItemClick: ItemClickCallback,
        ref: Ref.ObjectRef<Any?>,
        position: Int
    ) : this(onItemClick, holder, ref, position, 1)

    override fun onClick(view: View) {
        when (mode) {
            // A check box tap has already toggled the box before this runs, so no flip is needed;
            // ref.element is read at click time.
            0 -> {
                onItemClick.invoke(holder.binding.imageCheckBox.isChecked, ref.element, position)
            }
            else -> {
                val checkBox: CompoundButton = holder.binding.imageCheckBox
                // Flips first so the callback always sees the state the user now sees.
                checkBox.isChecked = !checkBox.isChecked
                onItemClick.invoke(holder.binding.imageCheckBox.isChecked, ref.element, position)
            }
        }
    }
}
