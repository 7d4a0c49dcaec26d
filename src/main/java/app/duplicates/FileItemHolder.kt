/*
 * Holds the owning DuplicateFilesActivity, used for Glide and finishing checks, and the
 * FileItemBinding whose root becomes the row view.
 */
package app.duplicates

import androidx.recyclerview.widget.RecyclerView
import app.binding.FileItemBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class FileItemHolder(
    val context: DuplicateFilesActivity,
    val binding: FileItemBinding

) :
    RecyclerView.ViewHolder(binding.root)
