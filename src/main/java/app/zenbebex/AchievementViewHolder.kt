package app.zenbebex

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.InstructionBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

/**
 * Holds a category header row's binding and the scan activity passed by the adapter.
 */
class AchievementViewHolder(
    val binding: InstructionBinding,
    val activity: ZenbeBexActivity
) : RecyclerView.ViewHolder(binding.root)
