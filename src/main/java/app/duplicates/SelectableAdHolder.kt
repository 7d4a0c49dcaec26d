/*
 * Same as AdHolder but bound in image mode, where its check box reports the item unwrapped; the
 * binding root must be a ConstraintLayout.
 */
package app.duplicates

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.AdItemBinding
import androidx.recyclerview.widget.RecyclerView
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class SelectableAdHolder(
    val context: DuplicateFilesActivity,
    val binding: AdItemBinding

) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout)
