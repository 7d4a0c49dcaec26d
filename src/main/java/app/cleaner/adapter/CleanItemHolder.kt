package app.cleaner.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRowBinding

/** A row of CleanItemAdapter: its binding and the screen's context. */
class CleanItemHolder(val context: Context, val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root)
