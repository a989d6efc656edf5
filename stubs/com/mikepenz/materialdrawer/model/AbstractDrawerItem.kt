// Stand-in for materialdrawer's item model (an AAR): keeps the name, icon and badge that the launcher shows.
package com.mikepenz.materialdrawer.model

import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.StringHolder

abstract class AbstractDrawerItem<Item, VH> {
    var icon = 0
    var name = 0
    var badge: StringHolder? = null

    fun withIcon(res: Int) = apply { icon = res }
    fun withName(res: Int) = apply { name = res }
    fun withBadge(badge: StringHolder) = apply { this.badge = badge }
    /**
     * These setters ignore their arguments, unlike materialdrawer, which applies style, selection
     * and tint.
     */
    fun withBadgeStyle(style: BadgeStyle) = this
    fun withSetSelected(selected: Boolean) = this
    fun withSelectable(selectable: Boolean) = this
    fun withIconTintingEnabled(tinted: Boolean) = this
    fun withSelectedIconColorRes(res: Int) = this
}
