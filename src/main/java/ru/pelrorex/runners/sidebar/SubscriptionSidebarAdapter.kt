/*
 * Adds a sidebar entry for buying a subscription only while ShowAdHolder reports true.
 * getItemsCount and getItemForPosition both read showAd.get() on every call, so the entry follows
 * the holder's value at the moment the sidebar queries it; nothing here subscribes to changes or
 * requests a redraw. Choosing the entry, by position or by id, starts BuySubscriptionActivity
 * through the router.
 */
package ru.pelrorex.runners.sidebar

import android.content.Context
import android.content.Intent

import com.mikepenz.materialdrawer.model.AbstractDrawerItem

import ru.pelrorex.manutd.R
import ru.pelrorex.modules.core.config.IRouter
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig
import ru.pelrorex.modules.core.ui.activities.preferences.BuySubscriptionActivity
import ru.pelrorex.modules.core.ui.sidebar.DrawerItem
import ru.pelrorex.modules.core.util.ads.ShowAdHolder

class SubscriptionSidebarAdapter(
    config: SidebarItemConfig?,
    private val router: IRouter,
    private val showAd: ShowAdHolder
) : SidebarAdapter(config) {

    override fun getItemForPosition(context: Context?, position: Int, footerItemIndex: Int): AbstractDrawerItem<*, *>? {
        if (showAd.get()) {
            return DrawerItem().apply {
                // Marked not selectable; choosing it starts a separate activity instead of showing
                // content in the sidebar's host.
                withSelectable(false)
                withIcon(R.drawable.ic_sidebar_no_ads)
                withIconTintingEnabled(true)
                withSelectedIconColorRes(R.color.accent)
                withName(R.string.sidebar_in_app)
            }
        }
        return null
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun getItemsCount(): Int {
        // 1 while showAd is true and 0 otherwise, the same condition that makes getItemForPosition
        // return an item or null.
        return if (showAd.get()) 1 else 0
    }

    override fun getPositionById(id: Long): Int {
        return 2
    }

    override fun onSidebarItemChosen(position: Int): Boolean {
        router.startActivity(Intent(router.context, BuySubscriptionActivity::class.java))
        return false
    }

    override fun onSidebarItemChosenById(id: Long): Boolean {
        // Any id resolves to position 2 and so starts the same activity.
        return onSidebarItemChosen(getPositionById(id))
    }
}
