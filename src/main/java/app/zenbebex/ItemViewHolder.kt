/*
 * Pairs an inflated file-row binding with the scan screen activity; the adapter builds one for
 * each non-header row it creates.
 */
package app.zenbebex

import androidx.recyclerview.widget.RecyclerView

import app.binding.JunkItemBinding

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.ZenbeBexActivity

class ItemViewHolder(
    val binding: JunkItemBinding,
    val updateCheckbox: ZenbeBexActivity
) : RecyclerView.ViewHolder(binding.root)
