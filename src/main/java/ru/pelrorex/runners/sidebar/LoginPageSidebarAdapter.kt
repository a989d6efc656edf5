/*
 * Shows a single login entry in the sidebar while the user is not authorized, and hides it
 * otherwise. At construction the adapter subscribes to authorization-state changes and calls
 * notifyDataSetChange on each one, so getItemsCount and getItemForPosition are read again against
 * the current AuthManager state. Choosing the entry opens ProfileActivity through the router.
 * release ends the subscription.
 */
package ru.pelrorex.runners.sidebar

import android.content.Context
import android.content.Intent

import com.mikepenz.materialdrawer.model.AbstractDrawerItem

import io.reactivex.disposables.Disposable

import ru.pelrorex.manutd.R
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.core.config.IRouter
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity
import ru.pelrorex.modules.core.ui.sidebar.DrawerItem

class LoginPageSidebarAdapter(
    private val router: IRouter,
    private val authManager: AuthManager,
    sidebarItemConfig: SidebarItemConfig
) : SidebarAdapter(sidebarItemConfig) {

    private val disposable: Disposable

    init {
        // Subscribed in init so changes are tracked from creation; the subscription lasts until
        // release is called.
        disposable = authManager.onAuthorizationStateChanged().subscribe { handleAuth(it) }
    }

    override fun release() {
        disposable.dispose()
    }

    private fun handleAuth(authorized: Boolean) {
        // The emitted value itself is unused, since the count and item are read from authManager
        // directly.
        notifyDataSetChange()
    }

    override fun getItemForPosition(context: Context, position: Int, footerItemIndex: Int): AbstractDrawerItem<*, *>? {
        return if (authManager.isNotAuthorized) {
            DrawerItem().apply {
                withSetSelected(false)
                withIconTintingEnabled(true)
                withSelectedIconColorRes(R.color.accent)
                withIcon(R.drawable.ic_sidebar_header_login)
                withName(R.string.sidebar_login)
            }
        } else null
    }

    override fun getItemsCount(): Int {
        // 0 for an authorized user and 1 otherwise, so at most one position is ever requested.
        return if (authManager.isUserAuthorized) 0 else 1
    }

    override fun onSidebarItemChosen(position: Int): Boolean {
        router.startActivity(Intent(router.context, ProfileActivity::class.java))
        return false
    }

    override fun onSidebarItemChosenById(id: Long): Boolean {
        return false
    }

    override fun getItemType(position: Int): Int {
        return 0
    }
}
