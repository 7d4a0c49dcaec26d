/*
 * Shows each label in items as one row, drawing the row at selectedPosition checked and in the
 * purple accent colour, and every other row unchecked in the first-run text colour.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder needs it for those colours,
 * so binding relies on a holder having been created first. Each bound row gets a
 * ClickActionListener that holds this adapter, the row's position, its holder and its label.
 * onLanguageSelected forwards a label and position to listener when one is set.
 */
package ua

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.duplicates.ClickActionListener
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.LanguageSelectActivity

/**
 * Rows of the language list. A tap (ClickActionListener mode 3) marks the row as selected and
 * hands its label and position to [listener].
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
    var activity: LanguageSelectActivity? = null
    var items: ArrayList<String> = ArrayList()
    var listener: ((Any?, Any?) -> Unit)? = null
    /**
     * -1 means no row is selected: no position equals it, so every row binds unchecked.
     */
    var selectedPosition: Int = -1
    lateinit var context: Context

    /** The saved row, or null for none. */
    var selected: Int?
        get() = selectedPosition.takeIf { it >= 0 }
        set(value) {
            // Assigning null stores -1. Assigning a number stores it unchanged, even if it is
            // negative or past the end of items.
            selectedPosition = value ?: -1
        }

    /**
     * Builds a new lambda on each read. When listener is null, the call does nothing and returns
     * null.
     */
    val onLanguageSelected: (String, Int) -> Any?
        get() = { language, position -> listener?.invoke(language, position) }

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView? = view.findViewById(R.id.languageName)
        val checkBox: CompoundButton? = view.findViewById(R.id.languageRadio)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        // Needed later by onBindViewHolder for its colour lookups. Because the field is lateinit,
        // reading it before any holder has been created throws.
        context = parent.context
        return LanguageHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        // Compared on every bind, so a change to selectedPosition shows only on rows that are
        // bound again.
        val isSelected = position == selectedPosition
        holder.textView?.text = items[position]
        holder.textView?.setTextColor(
            ContextCompat.getColor(
                context, if (isSelected) R.color.purple_500 else R.color.firstrun_text
            )
        )
        holder.checkBox?.isChecked = isSelected
        holder.itemView.setOnClickListener(
            ClickActionListener(this, position, holder, items[position])
        )
    }
}
