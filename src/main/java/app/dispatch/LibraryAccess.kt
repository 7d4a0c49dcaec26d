/*
 * Extension members that read or set private fields and call private methods of RecyclerView,
 * Glide, ConstraintLayout, BottomSheetBehavior, NavigationView and AppCompat objects, each by its
 * member name through app.core's reflection helpers. Every access looks the member up again,
 * walking from the object's runtime class up through its superclasses. It throws
 * NoSuchFieldException or NoSuchMethodException when no class declares that name.
 */
package app.dispatch

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.core.SolverVariable
import androidx.recyclerview.widget.RecyclerView
import app.core.findMethod
import app.core.reflectRead
import app.core.reflectWrite
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.NavigationMenuPresenter
import com.google.android.material.navigation.NavigationView

// The merged holders here copy library code that reads members the libraries keep private or
// renamed. These extensions reach the same members of the real objects.

fun RecyclerView.LayoutManager.u(index: Int): View? = getChildAt(index)

fun DataFetcher<*>.d(): DataSource = dataSource

/**
 * reflectRead's cast is unchecked, so a field of another type fails with ClassCastException where
 * this typed getter returns, not inside reflectRead.
 */
val SolverVariable.strengthVector: FloatArray
    get() = reflectRead("strengthVector")

// BottomSheetBehavior's window-inset handling.
var BottomSheetBehavior<*>.y: Int
    get() = reflectRead("insetTop")
    set(value) = reflectWrite("insetTop", value)

/**
 * Setters box the Int and write it straight into the field, with none of the behavior's own update
 * steps.
 */
var BottomSheetBehavior<*>.x: Int
    get() = reflectRead("insetBottom")
    set(value) = reflectWrite("insetBottom", value)

var BottomSheetBehavior<*>.o: Int
    get() = reflectRead("gestureInsetBottom")
    set(value) = reflectWrite("gestureInsetBottom", value)

val BottomSheetBehavior<*>.q: Boolean
    get() = reflectRead("paddingBottomSystemWindowInsets")

val BottomSheetBehavior<*>.r: Boolean
    get() = reflectRead("paddingLeftSystemWindowInsets")

val BottomSheetBehavior<*>.s: Boolean
    get() = reflectRead("paddingRightSystemWindowInsets")

val BottomSheetBehavior<*>.u: Boolean
    get() = reflectRead("marginLeftSystemWindowInsets")

val BottomSheetBehavior<*>.v: Boolean
    get() = reflectRead("marginRightSystemWindowInsets")

val BottomSheetBehavior<*>.w: Boolean
    get() = reflectRead("marginTopSystemWindowInsets")

fun BottomSheetBehavior<*>.P() {
    // Passes false as the Boolean argument. The overload is matched by its primitive boolean
    // parameter type, so a lookup with the boxed Boolean class would not find it.
    findMethod("updatePeekHeight", Boolean::class.javaPrimitiveType!!).invoke(this, false)
}

// NavigationView's inset handling (its ScrimInsetsFrameLayout fields and menu presenter).
var NavigationView.c: Rect?
    get() = reflectRead("insets")
    set(value) = reflectWrite("insets", value)

val NavigationView.b: Drawable?
    get() = reflectRead("insetForeground")

val NavigationView.k_3: NavigationMenuPresenter
    get() = reflectRead("presenter")

var NavigationMenuPresenter.topPadding: Int
    get() = reflectRead("paddingTopDefault")
    set(value) = reflectWrite("paddingTopDefault", value)

val NavigationMenuPresenter.headerLayout: LinearLayout
    get() = reflectRead("headerLayout")

val NavigationMenuPresenter.behindStatusBar: Boolean
    get() = reflectRead("isBehindStatusBar")

val NavigationMenuPresenter.menuView: View
    get() = reflectRead("menuView")

/** Closes the action bar's menus after [menu] closed, as AppCompat's own menu callback does. */
fun androidx.appcompat.app.AppCompatActivity.closeActionMenu(menu: androidx.appcompat.view.menu.MenuBuilder) {
    // The lookup starts from the delegate object's runtime class, so it finds checkCloseActionMenu
    // wherever that class or one of its superclasses declares it.
    val appCompatDelegate: Any = delegate
    appCompatDelegate.findMethod("checkCloseActionMenu", androidx.appcompat.view.menu.MenuBuilder::class.java).invoke(appCompatDelegate, menu)
}
