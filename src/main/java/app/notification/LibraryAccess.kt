package app.notification

import androidx.appcompat.view.menu.MenuBuilder
import overflow.OverflowPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import app.core.reflectRead
import java.util.concurrent.CopyOnWriteArrayList

// The merged handlers here copy library code that reads members the libraries keep private or
// renamed. These extensions reach the same members of the real objects.

fun MenuBuilder.rootMenu(): MenuBuilder = rootMenu

val Toolbar.b: ActionMenuView
    get() = reflectRead("mMenuView")

val ActionMenuView.v: OverflowPresenter?
    get() = if (reflectRead<Any?>("mPresenter") != null) OverflowPresenter(this) else null

val Toolbar.I: MenuHostHelper
    get() = reflectRead("mMenuHostHelper")

val MenuHostHelper.menuProviders: CopyOnWriteArrayList<MenuProvider>
    get() = reflectRead("mMenuProviders")
