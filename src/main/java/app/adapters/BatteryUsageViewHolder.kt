package app.adapters

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.JunkItemBinding

/** Holder of one battery usage row (BatteryUsageAdapter mode 0). */
class BatteryUsageViewHolder(val binding: JunkItemBinding) : RecyclerView.ViewHolder(binding.root)

// The row's views under the names the battery usage list gives them.
val JunkItemBinding.nameView: TextView get() = titleText
val JunkItemBinding.usageView: TextView get() = sizeText
val JunkItemBinding.iconView: ImageView get() = icon
