/*
 * Click handler whose behaviour is fixed by mode. Modes 0, 1 and 2 unwrap a Ref.ObjectRef and pass
 * its element and the position to bannerAd, when it is set. Any other mode reads a package name
 * from a BatteryUsageAdapter.
 */
package app.duplicates

import android.view.View
import app.helpers.bannerAd
import app.helpers.adWrapper
import app.adapters.BatteryUsageAdapter
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelBtUsageApp
import kotlin.jvm.internal.Ref

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class ActionClickListener(
    private val data: Any,
    private val position: Int,
    private val mode: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                bannerAd?.invoke((data as Ref.ObjectRef<Any?>).element,position)
            }

            1 -> {
                bannerAd?.invoke((data as Ref.ObjectRef<Any?>).element,position)
            }

            2 -> {
                bannerAd?.invoke((data as Ref.ObjectRef<Any?>).element,position)
            }
            else -> {
                // data must be a BatteryUsageAdapter whose appStats holds DBModelBtUsageApp
                // entries; a null packname means adWrapper is not called.
                val packname = (((data as BatteryUsageAdapter).appStats) as List<DBModelBtUsageApp>)[position].packname
                packname?.let { adWrapper?.invoke(it) }
            }
        }


    }
}
