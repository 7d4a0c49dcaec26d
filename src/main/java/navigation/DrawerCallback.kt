package navigation

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.helpers.AppUtilsKt
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.MainActivity

/**
 * Drawer listener of the home screen (kind 1). The menu icon tints the status bar as it opens the
 * drawer; closing the drawer hands the status bar back through MainActivity's status callback, the
 * same call a closing feature screen makes.
 */
class DrawerCallback(private val activity: MainActivity, private val kind: Int) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerClosed(drawerView: View) {
        when (kind) {
            1 -> AppUtilsKt.statusCallback?.invoke(true, "StatusBarChange")
        }
    }
}
