/*
 * Serves as a two-argument callback for WtsAppCleanerActivity whose job depends on kind. Kind 0
 * switches the screen from the grid to the preview and moves the pager to the chosen index. Any
 * other kind starts WtsCleanerProgressCoroutine with an item count and an extracted count. Every
 * branch returns Unit to fit the (Any?, Any?) -> Any type.
 */
package app.ui.handlers

import android.view.View
import items.CacheItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.WtsAppCleanerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

class WtsPageCallback(private val activity: WtsAppCleanerActivity, private val kind: Int) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val a = activity
        when (kind) {
            0 -> {
                val item = p1 as CacheItem
                // The arguments must be a CacheItem and an Int, or the casts throw. Only the index
                // is used, and a null pager leaves the page unchanged.
                val verticalIndex = p2 as Int

                verticalIndex.let {
                    a.getBinding().previewLayout.setVisibility(View.VISIBLE)
                    a.getBinding().gridLayout.setVisibility(View.GONE)
                    a.getBinding().titleText.setText(a.getString(R.string.wts_preview_title))
                    a.pager?.let { it1 -> it1.currentItem = it }
                }
                return Unit
            }
            else -> {
                val itemCount = p1 as Int
                val extractedItem = p2 as Int
                // The coroutine runs in a fresh main-thread scope, and nothing in this class
                // cancels it.
                CoroutineScope(Dispatchers.Main).launch {
                    WtsCleanerProgressCoroutine(a, itemCount, extractedItem).invoke()
                }
                return Unit
            }
        }
    }
}

// The screen keeps its binding in a property; this gives it under the name the branches call.
private fun WtsAppCleanerActivity.getBinding() = binding
