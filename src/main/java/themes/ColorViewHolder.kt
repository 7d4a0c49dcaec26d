package themes

import androidx.recyclerview.widget.RecyclerView
import app.adapters.BatteryUsageAdapter
import app.dispatch.ToolbarBinding

/** Holder of one colour cell of BatteryUsageAdapter's colour mode. */
class ColorViewHolder(val adapter: BatteryUsageAdapter, val binding: ToolbarBinding) :
    RecyclerView.ViewHolder(binding.root)
