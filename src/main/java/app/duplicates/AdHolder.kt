/*
 * Keeps the owning DuplicateFilesActivity and the AdItemBinding for a row; the binding root must
 * be a ConstraintLayout, or construction throws ClassCastException.
 */
package app.duplicates

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.AdItemBinding
import androidx.recyclerview.widget.RecyclerView
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class AdHolder(
    val context: DuplicateFilesActivity,
    val binding: AdItemBinding

) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
