/*
 * Shows one notifications entry in the sidebar whose badge reflects a count pushed by
 * BadgeCounter. Each emitted count is stored in notifications and followed by notifyDataSetChange,
 * so the next getItemForPosition builds the item with the latest badge. Choosing the entry, by
 * position or by id, shows NotificationContainerFragment through the router. The subscription is
 * held in a CompositeDisposable that release disposes.
 */
package ru.pelrorex.runners.sidebar

import android.content.Context

import androidx.core.content.ContextCompat

import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.AbstractDrawerItem

import io.reactivex.disposables.CompositeDisposable

import ru.pelrorex.manutd.R
import ru.pelrorex.modules.core.config.IRouter
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig
import ru.pelrorex.modules.core.ui.delegates.BadgeCounter
import ru.pelrorex.modules.core.ui.sidebar.DrawerItem
import ru.pelrorex.modules.profile.presentation.fragments.NotificationContainerFragment

class NotificationSidebarAdapter(
    config: SidebarItemConfig?,
    private val router: IRouter,
    badgeCounter: BadgeCounter
) : SidebarAdapter(config) {

    private val disposable = CompositeDisposable()
    /**
     * Last count received from badgeCounterSubject; starting at 0 means no badge until the first
     * emission.
     */
    private var notifications = 0

    init {
        disposable.add(badgeCounter.badgeCounterSubject.subscribe({ notifications ->
            this.notifications = notifications
            notifyDataSetChange()
        }, Throwable::printStackTrace))
    }

    override fun release() {
        disposable.dispose()
    }

    override fun getItemForPosition(context: Context, position: Int, footerItemIndex: Int): AbstractDrawerItem<*, *>? {
        return DrawerItem().apply {
            withSelectable(true)
            withIcon(R.drawable.notification_icon)
            withIconTintingEnabled(true)
            withSelectedIconColorRes(R.color.accent)
            withName(R.string.notifications)
            // No badge for zero or negative counts; counts above 99 are capped as text, so 7 shows
            // "7" and 150 shows "99+".
            if (notifications > 0) {
                var inboxNumbers = notifications.toString()
                if (notifications > 99) {
                    inboxNumbers = "99+"
                }
                withBadge(StringHolder(inboxNumbers))

                withBadgeStyle(BadgeStyle().apply {
                    withBadgeBackground(ContextCompat.getDrawable(context, R.drawable.red_circle))
                    withColorRes(R.color.red)
                    withCornersDp(15)
                    withMinWidth(24)
                    withPaddingLeftRightDp(8)
                    withTextColorRes(R.color.white)
                })
            }
        }
    }

    override fun getItemType(position: Int): Int {
        return 0
    }

    override fun getItemsCount(): Int {
        return 1
    }

    override fun getPositionById(id: Long): Int {
        // Every id maps to position 2; the id argument is not inspected.
        return 2
    }

    override fun onSidebarItemChosen(position: Int): Boolean {
        router.showFragment(NotificationContainerFragment.newInstance())
        return false
    }

    override fun onSidebarItemChosenById(id: Long): Boolean {
        // Any id therefore opens the same fragment; the delegated result is discarded and false
        // returned.
        onSidebarItemChosen(getPositionById(id))
        return false
    }
}
