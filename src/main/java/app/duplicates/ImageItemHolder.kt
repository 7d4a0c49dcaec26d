/*
 * Same shape as FileItemHolder; DuplicateAdapter binds it in image mode, where it shows the shared
 * binding's image layout.
 */
package app.duplicates

import androidx.recyclerview.widget.RecyclerView
import app.binding.FileItemBinding
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.DuplicateFilesActivity

class ImageItemHolder(
    val context: DuplicateFilesActivity,
    val binding: FileItemBinding

) :
    RecyclerView.ViewHolder(binding.root)
