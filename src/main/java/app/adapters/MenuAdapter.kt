/*
 * Backs one RecyclerView in either of two modes picked by the constructor. In mode 0, source is
 * the List<DBModelAppInfo> shown as app rows, while items and checkedItem must both hold the
 * AppManagerActivity, because bind and create cast them to it. In mode 1, source is the
 * PermissionRequestCallback that supplies the menu, the inflater and all styling, and rebuildItems
 * flattens the menu into items: a header, subheaders, separators and entries. getItemViewType maps
 * each of these to a view type that onCreateViewHolder and onBindViewHolder switch on. checkedItem
 * then tracks the one checked menu item, and isUpdating guards the rebuild in mode 1 but sets
 * checkbox visibility in mode 0.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.internal.NavigationMenuItemView

import app.duplicates.ImageGroupDao

import androidx.core.view.ViewCompat

import androidx.appcompat.view.menu.MenuItemImpl

import navigation.AppOpsListener
import navigation.DialogClickListener
import navigation.GenericViewHolder
import navigation.MenuEntry
import navigation.MenuItemBase
import navigation.MenuItemViewHolder
import navigation.MenuViewHolder
import navigation.PermissionRequestCallback
import navigation.Separator
import navigation.*

import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.main.AppManagerActivity
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.model.DBModelAppInfo

import utils.formatFileSize

import views.ViewFinder

// Mode 0 lists installed apps, mode 1 lists the entries of a navigation menu.
class MenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set true only while rebuildItems runs in mode 1, so a nested call returns at once. In mode 0
     * the caller sets it to show every row's checkbox and make rows clickable, taking effect at
     * the next bind.
     */
    var isUpdating = false
    /**
     * Mode 1 keeps the checked MenuItemImpl here. Mode 0 casts it to AppManagerActivity when
     * creating holders.
     */
    var checkedItem: Any? = null
    val mode: Int
    /**
     * Mode 0: the app list whose size is the item count. Mode 1: the callback read on every
     * create, bind and rebuild.
     */
    var source: Any? = null
    /**
     * Mode 1: the flat list of MenuItemBase entries that rebuildItems fills. Mode 0: the
     * AppManagerActivity that Glide loads with.
     */
    var items: Any? = null

    /**
     * Leaves source, items and checkedItem null; each must be set before the list is laid out,
     * since count, create and bind cast them without checks.
     */
    constructor() : super() {
        mode = 0
    }

    /**
     * items is created empty before rebuildItems fills it, so the menu's visible items are read
     * right away; items added to the menu later appear only after another rebuildItems call.
     */
    constructor(source: PermissionRequestCallback) : super() {
        mode = 1
        this.source = source
        this.items = ArrayList<Any>()
        this.rebuildItems()
    }

    /**
     * In mode 1 the count includes the header that rebuildItems always puts first, so it is at
     * least 1 after construction.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> (source as List<*>).size
        else -> (items as ArrayList<*>).size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_manager, parent, false)
                // Bind the row views by id, remembering which one is missing
                var missingId = R.id.am_item_check_box
                // missingId is set just before each lookup, so the error names the first absent
                // id; the icon card and inner layout are only checked for presence.
                val checkBox = ViewFinder.findChildViewById(R.id.am_item_check_box, view) as AppCompatCheckBox?
                if (checkBox != null) {
                    missingId = R.id.permTutTitle
                    val nameView = ViewFinder.findChildViewById(R.id.permTutTitle, view) as TextView?
                    if (nameView != null) {
                        missingId = R.id.am_item_icon
                        val iconView = ViewFinder.findChildViewById(R.id.am_item_icon, view) as ImageView?
                        if (iconView != null) {
                            missingId = R.id.am_item_icon_card
                            if (ViewFinder.findChildViewById(R.id.am_item_icon_card, view) as CardView? != null) {
                                // The root cast comes after four lookups; a root that is not a
                                // ConstraintLayout fails with ClassCastException instead of the
                                // missing-id message.
                                val layout = view as ConstraintLayout
                                missingId = R.id.panel_inner
                                if (ViewFinder.findChildViewById(R.id.panel_inner, view) as ConstraintLayout? != null) {
                                    missingId = R.id.am_item_size
                                    val sizeView = ViewFinder.findChildViewById(R.id.am_item_size, view) as TextView?
                                    if (sizeView != null) {
                                        missingId = R.id.panel_divider
                                        val divider = ViewFinder.findChildViewById(R.id.panel_divider, view)
                                        if (divider != null) {
                                            val binding = ImageGroupDao(
                                                layout, checkBox, nameView, iconView, layout, sizeView, divider, 3
                                            )
                                            // The holder gets the same list object as source, not
                                            // a copy, and checkedItem must hold the
                                            // AppManagerActivity at this point.
                                            return AppInfoViewHolder(
                                                binding,
                                                source as List<DBModelAppInfo>,
                                                checkedItem as AppManagerActivity
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // viewType comes from getItemViewType: 0 for a plain entry, 1 for a subheader, 2
                // for a separator, 3 for the header.
                val dependencies = source as PermissionRequestCallback

                val viewHolder: RecyclerView.ViewHolder? = when (viewType) {
                    // Only plain entries get the callback's click listener; subheaders, separators
                    // and the header get none here.
                    0 -> MenuItemViewHolder(
                        dependencies.layoutInflater.inflate(
                            R.layout.design_navigation_item, parent, false
                        )
                    ).also { it.itemView.setOnClickListener(dependencies.onClickListener) }

                    1 -> GenericViewHolder(
                        dependencies.layoutInflater.inflate(
                            R.layout.design_navigation_item_subheader, parent, false
                        )
                    )

                    2 -> GenericViewHolder(
                        dependencies.layoutInflater.inflate(
                            R.layout.design_navigation_item_separator, parent, false
                        )
                    )

                    // Wraps the callback's single headerLayout view instead of inflating one, so
                    // every holder of this type holds that same view.
                    3 -> GenericViewHolder(
                        dependencies.headerLayout
                    )

                    else -> null
                }
                // In mode 1 getItemViewType yields only 0 to 3, so the null branch is not reached
                // through the adapter's own types; any other viewType would throw
                // NullPointerException here.
                viewHolder!!
            }
        }
    }

    /**
     * Ids equal positions, so an entry's id changes whenever rebuildItems shifts it to another
     * index.
     */
    override fun getItemId(position: Int): Long = when(mode) {
        1 -> position.toLong()
        else -> super.getItemId(position)
    }

    override fun getItemViewType(
        position: Int
    ): Int = when(mode) {
        // These numbers must match the cases in onCreateViewHolder and onBindViewHolder. A
        // MenuEntry whose item has a submenu is that submenu's title row, so it becomes a
        // subheader (1); its children follow it as separate entries. Mode 0 uses the default type
        // for every row.
        1 -> {
            (
            when (val item = (items as ArrayList<*>)[position] as MenuItemBase) {
                is Separator -> 2
                is AppOpsListener -> 3
                is MenuEntry -> if (item.menuItem.hasSubMenu()) 1 else 0
                else -> throw RuntimeException("Unknown item type.")
            })
        }
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (mode) {
            0 -> {
                val apps = source as List<DBModelAppInfo>
                val info = apps[position]
                (viewHolder as AppInfoViewHolder).run {
                    // Read on every bind, so toggling isUpdating only changes rows once they are
                    // rebound.
                    val flag = this@MenuAdapter.isUpdating
                    val context = this@MenuAdapter.items as AppManagerActivity
                    (binding.titleView as TextView).text = info.appName
                    val checkBox = binding.checkBox as AppCompatCheckBox
                    checkBox.isChecked = info.isChecked
                    Glide.with(context)
                        .load(info.bitmapAppIcon)
                        .placeholder(R.drawable.icon_aos_mobile_char_installed_app)
                        .into(binding.iconView as ImageView)
                    val sizeView = binding.sizeView as TextView
                    // A size of zero or below hides the size text instead of showing a formatted
                    // zero.
                    if (info.pkgSize > 0L) {
                        sizeView.visibility = View.VISIBLE
                        sizeView.text = formatFileSize(info.pkgSize)
                    } else {
                        sizeView.visibility = View.GONE
                    }

                    (binding.contentLayout as ConstraintLayout).setOnClickListener(
                        ItemClickListener(info, binding, this, 0)
                    )
                    // The content area and the checkbox get separate listeners on the same info
                    // and binding, told apart by the last argument.
                    checkBox.setOnClickListener(ItemClickListener(info, binding, this, 1))

                    val root = binding.root as ConstraintLayout
                    // When the flag is false, the checkbox is hidden and the root stops taking
                    // clicks, though the content area keeps its listener.
                    if (flag) {
                        checkBox.visibility = View.VISIBLE
                        root.isClickable = true
                    } else {
                        root.isClickable = false
                        checkBox.visibility = View.GONE
                    }
                }
            }
            else -> {

                // The cast requires every holder in mode 1 to be a MenuViewHolder; view type 3,
                // the header, matches no case below and is left as inflated.
                viewHolder as MenuViewHolder
                val viewType = getItemViewType(position)
                val items = items as ArrayList<*>
                val dependencies = source as PermissionRequestCallback

                when (viewType) {
                    0 -> {
                        viewHolder.itemView.let {
                            it as NavigationMenuItemView

                            // Copy all menu item dependencies from the presenter
                            it.setIconTintList(dependencies.iconTintList)
                            it.setTextAppearance(dependencies.textAppearance)
                            dependencies.textColor?.let(it::setTextColor)
                            // A missing item background clears any old one. Otherwise each row
                            // gets its own Drawable made from the shared constant state, so rows
                            // don't share one instance's bounds and state; this requires a
                            // non-null constantState.
                            it.background =
                                dependencies.itemBackground?.let { drawable ->
                                    drawable.constantState!!.newDrawable()
                                }

                            // Unlike the background, a missing foreground leaves whatever
                            // foreground the recycled view already had.
                            dependencies.itemForeground?.let { ripple ->
                                it.foreground = ripple.constantState!!.newDrawable()
                            }

                            val entry = (items)[position] as MenuEntry

                            // needsEmptyIcon comes from rebuildItems and is true when some item in
                            // the same group or submenu has an icon.
                            it.setNeedsEmptyIcon(entry.needsEmptyIcon)
                            it.setPadding(
                                dependencies.itemHorizontalPadding,
                                dependencies.itemVerticalPadding,
                                dependencies.itemHorizontalPadding,
                                dependencies.itemVerticalPadding
                            )
                            it.setIconPadding(dependencies.itemIconPadding)
                            // Without a custom size the view keeps its own icon size.
                            if (dependencies.hasCustomIconSize) {
                                it.setIconSize(dependencies.itemIconSize)
                            }

                            it.setMaxLines(dependencies.itemMaxLines)
                            it.isBold = dependencies.boldTextEnabled

                            it.initialize(entry.menuItem, 0)

                            // A new delegate is made on each bind with the current position; false
                            // marks a regular item, while subheaders pass true.
                            ViewCompat.setAccessibilityDelegate(
                                it, DialogClickListener(this, position, false)
                            )
                        }
                    }
                    1 -> {
                        viewHolder.itemView.let {
                            it as TextView
                            it.text = ((items)[position] as MenuEntry).menuItem.title
                            it.setTextAppearance(dependencies.subheaderTextAppearance)
                            // Only start and end padding come from the callback; top and bottom
                            // keep the view's own values.
                            it.setPadding(
                                dependencies.subheaderPaddingStart, it.paddingTop,
                                dependencies.subheaderPaddingEnd, it.paddingBottom
                            )
                            dependencies.subheaderTextColor?.let { color -> it.setTextColor(color) }
                            ViewCompat.setAccessibilityDelegate(
                                it, DialogClickListener(this, position, true)
                            )
                        }
                    }
                    2 -> {
                        viewHolder.itemView.let {
                            val data = (items)[position] as Separator
                            // Top and bottom padding come from each Separator as built by
                            // rebuildItems, start and end from the callback.
                            it.setPadding(
                                dependencies.separatorPaddingStart, data.paddingTop,
                                dependencies.separatorPaddingEnd, data.paddingBottom
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds items from the menu's visible items in order. A plain item starts a new group when
     * its groupId differs from the previous plain item's, and the group's needsEmptyIcon flags all
     * turn true once any item in it has an icon. Example: group A holds a1 (no icon) then a2
     * (icon), and group B holds b1. a1 is added with false; a2 is the first icon, so a1 flips to
     * true and a2 is added with true; b1 gets a Separator before it.
     */
    fun rebuildItems() {
        // Re-entrant calls return at once and leave items to the outer rebuild.
        if (isUpdating) {
            return
        }
        isUpdating = true
        val items = items as ArrayList<Any>
        val dependencies = source as PermissionRequestCallback

        items.clear()
        // The header always sits at position 0, so menu entries start at position 1.
        items.add(AppOpsListener())

        // itemGroupId is the group of the last plain item added, with -1 meaning none yet;
        // subMenuIndex marks where the current group's entries begin in items.
        var itemGroupId = -1
        var hasIcons = false
        var subMenuIndex = 0

        dependencies.menu.visibleItems.forEachIndexed { it, item ->
            item as MenuItemImpl

            // prevent double checked items
            if (item.isChecked) {
                // setCheckedItem unchecks the item it tracked before, so if two visible items
                // arrive checked, the later one in the walk stays checked.
                setCheckedItem(item)
            }

            if (item.isCheckable) {
                // Turns off the menu's own exclusive checking within the group, so only
                // setCheckedItem decides which item is checked.
                item.setExclusiveCheckable(false)
            }

            when {
                item.hasSubMenu() -> {
                    // Inflate a 'title' and 'sub_menu_item's
                    item.subMenu.let { sm ->
                        // We don't want submenus that have no item to be populated
                        if (sm.hasVisibleItems()) {
                            // `it` is the index among visible items; no separator goes before the
                            // very first one, only before later submenus.
                            if (it != 0) {
                                items.add(Separator(dependencies.paddingSeparator, 0))
                            }

                            items.add(MenuEntry(item))
                            // Index just past the title entry, so the icon back-fill below marks
                            // only the submenu's children and not its title. For example, with
                            // items [header, title], subMenuItemIndex is 2 and the children fill
                            // index 2 onward.
                            val subMenuItemIndex = items.size
                            var subMenuHasIcons = false
                            // Hidden children are skipped; a submenu with no visible items was
                            // already skipped by hasVisibleItems.
                            for (subIndex in 0 until sm.size()) {
                                val subItem = sm.getItem(subIndex) as MenuItemImpl
                                if (subItem.isVisible) {
                                    if (!subMenuHasIcons && subItem.icon != null) {
                                        subMenuHasIcons = true
                                    }

                                    if (subItem.isCheckable) {
                                        subItem.setExclusiveCheckable(false)
                                    }

                                    if (subItem.isChecked) {
                                        setCheckedItem(subItem)
                                    }
                                    items.add(MenuEntry(subItem))
                                }
                            }

                            // If any visible child has an icon, every child added above gets
                            // needsEmptyIcon, including those added before the first icon was
                            // seen.
                            if (subMenuHasIcons) {
                                for (j in subMenuItemIndex until items.size) {
                                    (items[j] as MenuEntry).needsEmptyIcon = true
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Inflate a 'menu_item', no icon if group has no icon
                    val groupId: Int = item.groupId
                    // A new group: hasIcons restarts from this item, and subMenuIndex points at
                    // where the group's first entry will go.
                    if (groupId != itemGroupId) {
                        hasIcons = item.icon != null
                        subMenuIndex = items.size
                        if (it != 0) {
                            // The increment skips the Separator added next, so a later back-fill
                            // from subMenuIndex only casts MenuEntry objects. For example, with 3
                            // items subMenuIndex becomes 4, the separator goes to index 3 and this
                            // entry to index 4.
                            subMenuIndex++
                            items.add(Separator(dependencies.paddingSeparator, dependencies.paddingSeparator))
                        }
                    } else if (!hasIcons && item.icon != null) {
                        hasIcons = true
                        // Since we found an item with icon, update all previous items in group
                        // to have padding
                        // We can update from subMenuIndex since all previous items are items to
                        // this group
                        for (j in subMenuIndex until items.size) {
                            (items[j] as MenuEntry).needsEmptyIcon = true
                        }
                    }
                    // Each plain item copies the group's current hasIcons; a later item can still
                    // flip earlier ones through the loop above.
                    items.add(MenuEntry(item).apply { this.needsEmptyIcon = hasIcons })
                    itemGroupId = groupId
                }
            }
        }

        isUpdating = false
    }

    /**
     * Sets the specified item as the current checked item.
     */
    fun setCheckedItem(item: MenuItemImpl) {
        // Identity check: re-checking the tracked item does nothing, and a non-checkable item is
        // ignored, leaving the previous one checked. Otherwise the old item is unchecked before
        // the new one is stored and checked. Usable only in mode 1, where checkedItem is null or a
        // MenuItemImpl, as the cast requires.
        if (checkedItem as MenuItemImpl? !== item && item.isCheckable) {
            (checkedItem as MenuItemImpl?)?.setChecked(false)
            checkedItem = item
            item.setChecked(true)
        }
    }

    /**
     * Plain menu rows drop their action views and compound drawables before reuse, so a reused row
     * carries nothing from the previous item into its next bind. Other holder types, and every
     * holder in mode 0, get no cleanup here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (mode) {
            1 -> {
                val viewHolder = holder as MenuViewHolder
                if (viewHolder is MenuItemViewHolder) {
                    (viewHolder.itemView as NavigationMenuItemView).let {
                        it.actionArea?.removeAllViews()
                        it.textView.setCompoundDrawables(null, null, null, null)
                    }
                }
            }
            else -> {

            }
        }

    }
}
