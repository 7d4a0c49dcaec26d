/*
 * Reads NavigationMenuPresenter's package-private settings and NavigationMenuItemView's private
 * members by field or method name, so the navigation menu adapter's copy can style rows as the
 * presenter would. Every property reads its field on each access through reflectRead, and there is
 * no caching. Each string must match the field name in the Material library. For that reason, a
 * renamed field is not caught when compiling.
 */
package navigation

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import app.core.findMethod
import app.core.reflectRead
import app.core.reflectWrite
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.internal.NavigationMenuPresenter

/**
 * The navigation menu's presenter, whose settings the copy of its adapter (MenuAdapter mode 1)
 * reads. The presenter keeps them package-private, so they are read from its fields.
 */
typealias PermissionRequestCallback = NavigationMenuPresenter

val NavigationMenuPresenter.layoutInflater: LayoutInflater get() = reflectRead("layoutInflater")
val NavigationMenuPresenter.onClickListener: View.OnClickListener get() = reflectRead("onClickListener")
val NavigationMenuPresenter.headerLayout: LinearLayout get() = reflectRead("headerLayout")
val NavigationMenuPresenter.menu: MenuBuilder get() = reflectRead("menu")
val NavigationMenuPresenter.iconTintList: ColorStateList? get() = reflectRead("iconTintList")
val NavigationMenuPresenter.textAppearance: Int get() = reflectRead("textAppearance")
val NavigationMenuPresenter.textColor: ColorStateList? get() = reflectRead("textColor")
/**
 * The property name differs from the field name here, and the string is the presenter's field
 * name.
 */
val NavigationMenuPresenter.boldTextEnabled: Boolean get() = reflectRead("textAppearanceActiveBoldEnabled")
val NavigationMenuPresenter.itemBackground: Drawable? get() = reflectRead("itemBackground")
val NavigationMenuPresenter.itemForeground: Drawable? get() = reflectRead("itemForeground")
val NavigationMenuPresenter.itemHorizontalPadding: Int get() = reflectRead("itemHorizontalPadding")
val NavigationMenuPresenter.itemVerticalPadding: Int get() = reflectRead("itemVerticalPadding")
val NavigationMenuPresenter.itemIconPadding: Int get() = reflectRead("itemIconPadding")
val NavigationMenuPresenter.itemIconSize: Int get() = reflectRead("itemIconSize")
/**
 * The field name here is hasCustomItemIconSize, not the property's own name.
 */
val NavigationMenuPresenter.hasCustomIconSize: Boolean get() = reflectRead("hasCustomItemIconSize")
val NavigationMenuPresenter.itemMaxLines: Int get() = reflectRead("itemMaxLines")
val NavigationMenuPresenter.subheaderTextAppearance: Int get() = reflectRead("subheaderTextAppearance")
/**
 * The presenter's field is named subheaderColor.
 */
val NavigationMenuPresenter.subheaderTextColor: ColorStateList? get() = reflectRead("subheaderColor")
/**
 * These four insets come from the presenter's public getters, so they need no reflection.
 */
val NavigationMenuPresenter.subheaderPaddingStart: Int get() = subheaderInsetStart
val NavigationMenuPresenter.subheaderPaddingEnd: Int get() = subheaderInsetEnd
val NavigationMenuPresenter.separatorPaddingStart: Int get() = dividerInsetStart
val NavigationMenuPresenter.separatorPaddingEnd: Int get() = dividerInsetEnd
val NavigationMenuPresenter.paddingSeparator: Int get() = reflectRead("paddingSeparator")

// The menu row's own package-private and private members.
fun NavigationMenuItemView.setIconTintList(tintList: ColorStateList?) {
    // Looks up setIconTintList by its name and its single ColorStateList parameter, then invokes
    // it on this row. A null tint list is passed through as is.
    findMethod("setIconTintList", ColorStateList::class.java).invoke(this, tintList)
}

/**
 * Reads and writes the row's isBold field directly, in both directions.
 */
var NavigationMenuItemView.isBold: Boolean
    get() = reflectRead("isBold")
    set(value) = reflectWrite("isBold", value)

/**
 * Nullable, so callers must handle a row without an action area.
 */
val NavigationMenuItemView.actionArea: FrameLayout? get() = reflectRead("actionArea")
val NavigationMenuItemView.textView: CheckedTextView get() = reflectRead("textView")
