/*
 * Hosts a sidebar and a fragment container. After Dagger injection, onCreate builds the login,
 * notification and subscription adapters, which share one SidebarItemConfig, and passes the
 * activity itself to each adapter. Every item becomes a plain TextView row, and a change reported
 * by any adapter rebuilds all rows. A tap hands the row's position back to the adapter that made
 * it. showFragment puts fragments into the container, and onDestroy releases the adapters.
 */
package ru.pelrorex

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import ru.pelrorex.di.components.AppComponent
import ru.pelrorex.manutd.R
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.core.config.IRouter
import ru.pelrorex.modules.core.config.sidebar.SidebarAdapter
import ru.pelrorex.modules.core.config.sidebar.SidebarItemConfig
import ru.pelrorex.modules.core.di.InjectorProvider
import ru.pelrorex.modules.core.ui.delegates.BadgeCounter
import ru.pelrorex.modules.core.util.ads.ShowAdHolder
import ru.pelrorex.runners.sidebar.LoginPageSidebarAdapter
import ru.pelrorex.runners.sidebar.NotificationSidebarAdapter
import ru.pelrorex.runners.sidebar.SubscriptionSidebarAdapter

class MainActivity : Activity(), IRouter {
    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var badgeCounter: BadgeCounter

    @Inject
    lateinit var showAdHolder: ShowAdHolder

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapters: List<SidebarAdapter>

    override val context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so that R.id.sidebar exists when showRows looks it up at the end
        // of onCreate.
        setContentView(R.layout.activity_main)
        (application as InjectorProvider).getInjector()!!.component<AppComponent>().inject(this)
        // Injection must run before the adapters are built because they take the injected lateinit
        // fields. The cast throws ClassCastException if the application is not an
        // InjectorProvider, and the !! throws if it has no injector yet.
        val config = SidebarItemConfig()
        adapters = listOf(
            LoginPageSidebarAdapter(this, authManager, config),
            NotificationSidebarAdapter(config, this, badgeCounter),
            SubscriptionSidebarAdapter(config, this, showAdHolder)
        )
        // Every adapter gets the same listener before the first showRows, so a later change in any
        // one adapter rebuilds rows from all of them.
        adapters.forEach { it.setOnDataSetChangeListener { showRows() } }
        showRows()
    }

    private fun showRows() {
        val rows = findViewById<LinearLayout>(R.id.sidebar)
        rows.removeAllViews()
        // Rows follow adapter order, then position within each adapter; with item counts 1, 1 and
        // 0 the sidebar shows two rows, login first.
        for (adapter in adapters) for (position in 0 until adapter.itemsCount) {
            // A null item adds no row, and footerItemIndex is always passed as 0.
            val item = adapter.getItemForPosition(this, position, 0) ?: continue
            rows.addView(TextView(this).apply {
                // listOfNotNull drops a missing badge, so name N with badge 99 gives "N 99", and
                // with no badge gives just "N".
                text = listOfNotNull(getString(item.name), item.badge?.text).joinToString(" ")
                setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                // The click captures this row's own adapter and its position within that adapter,
                // not the row's index in the whole sidebar.
                setOnClickListener { adapter.onSidebarItemChosen(position) }
            })
        }
    }

    override fun onDestroy() {
        // The base release() does nothing, so any cleanup comes from the adapter subclasses.
        adapters.forEach { it.release() }
        super.onDestroy()
    }

    override fun showFragment(fragment: Fragment) {
        // replace removes the fragment currently in R.id.container; commit is asynchronous, so the
        // new fragment is attached only when pending transactions run.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
