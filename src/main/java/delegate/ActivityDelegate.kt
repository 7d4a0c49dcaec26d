/*
 * Keeps an activity window's menu panel array and a destroyed flag. callPanelClosed passes the
 * feature id and menu to the window's callback when one is set and does nothing otherwise;
 * closePanel only clears the panel's open flag.
 */
package delegate

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/** The panel state of an activity's menus. */
class ActivityDelegate(@JvmField val window: Window, @JvmField val hasActionBar: Boolean) {
    @JvmField
    var panels: Array<PanelFeature?>? = null

    @JvmField
    var destroyed: Boolean = false

    fun callPanelClosed(featureId: Int, panel: PanelFeature, menu: MenuBuilder) {
        window.callback?.onPanelClosed(featureId, menu)
    }

    fun closePanel(panel: PanelFeature, closeAll: Boolean) {
        panel.open = false
    }
}

/** One menu panel of a window. */
class PanelFeature(@JvmField val featureId: Int, @JvmField val menu: MenuBuilder?) {
    @JvmField
    var open: Boolean = false
}
