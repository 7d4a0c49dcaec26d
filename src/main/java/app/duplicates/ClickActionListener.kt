/*
 * Click handler shared by several lists, where mode decides how the untyped owner, callback and
 * data fields are cast and used. Modes 0 and 1 flip a holder's check box and report the new state
 * through ItemClickCallback. Mode 2 plays a CacheItem video or passes it on. Every other mode,
 * including the 3 set by the language constructor, records a language choice on a LanguageAdapter.
 */
package app.duplicates

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.adapters.LanguageAdapter
import app.adapters.LanguageHolder
import app.cleaner.adapter.CleanItemHolder
import app.cleaner.model.CacheItem
import app.helpers.consentForm
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import kotlin.jvm.internal.Ref

@Suppress("NAME_SHADOWING", "DEPRECATION", "UNCHECKED_CAST")
class ClickActionListener : View.OnClickListener {
    private val callback: Any
    private val position: Int
    private val data: Any
    private val owner: Any
    private val mode: Int

    constructor(owner: Any, callback: Any, data: Any, position: Int, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.callback = callback
        this.data = data
        this.position = position
    }

    /**
     * The fields are reused here: callback holds the LanguageHolder and data holds the language
     * string, which matches the casts in the else branch.
     */
    constructor(owner: LanguageAdapter, position: Int, holder: LanguageHolder, callback: String) {
        this.mode = 3
        this.owner = owner
        this.position = position
        this.callback = holder
        this.data = callback
    }

    override fun onClick(view: View) {
        when (mode) {

            0 -> {
                // The box is flipped first so the callback receives the new state; data must be a
                // Ref.ObjectRef, and its element is read at click time.
                val checkBox = (owner as AdHolder).binding.checkBox as AppCompatCheckBox
                checkBox.isChecked = (!checkBox.isChecked)
                (callback as ItemClickCallback).invoke(
                    (owner.binding.checkBox as AppCompatCheckBox).isChecked, (data as Ref.ObjectRef<Any?>).element, position
                )
            }

            1 -> {
                // Same as mode 0 but for SelectableAdHolder, and data is passed unwrapped.
                val checkBox = (owner as SelectableAdHolder).binding.checkBox as AppCompatCheckBox
                checkBox.isChecked = (!checkBox.isChecked)
                (callback as ItemClickCallback).invoke(
                    (owner.binding.checkBox as AppCompatCheckBox).isChecked,
                    data,
                    position
                )
            }

            2 -> {

                // owner is a label string. When it equals the play_video resource, consentForm is
                // called if it is set; otherwise a chooser opens an ACTION_VIEW intent for the
                // item's path with a video MIME type.
                if ((owner as String) == (callback as CleanItemHolder).context.getString(R.string.play_video)) {

                    consentForm?.invoke((data as CacheItem),position)
                } else {
                    callback.let { holder ->
                        (data as CacheItem).let { data ->
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setDataAndType(Uri.parse(data.path), "video/*")

                            holder.context.startActivity(Intent.createChooser(intent, "play Video via"))
                        }
                    }

                }

            }
            else -> {
                // Marks the tapped row at once, reports the language and position, then rebinds
                // every row against the new selectedPosition.
                position.let { position ->
                    (owner as LanguageAdapter).let { owner ->
                        owner.selectedPosition = position
                        val selectedHolder = callback as LanguageHolder
                        selectedHolder.checkBox?.isChecked = true
                        selectedHolder.textView?.setTextColor(
                            ContextCompat.getColor(
                                owner.context,
                                R.color.purple_500
                            )
                        )
                        owner.onLanguageSelected.invoke(data as String,position)
                        owner.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
