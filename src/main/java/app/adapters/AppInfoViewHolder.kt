/*
 * Holds one row of MenuAdapter's mode-0 app list: its ImageGroupDao binding, the whole app list
 * and the AppManagerActivity; the binding's root must be a ConstraintLayout.
 */
package app.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.duplicates.ImageGroupDao

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo

class AppInfoViewHolder(
    val binding: ImageGroupDao,
    val mList: List<DBModelAppInfo>,
    val updateCheckbox: AppManagerActivity
): RecyclerView.ViewHolder(binding.root as ConstraintLayout)
