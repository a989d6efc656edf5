/*
 * Robolectric tests that start the real application and MainActivity. They check startup wiring,
 * crash logging, deferred app links, Remote Config, analytics and the sidebar rows. Helpers return
 * the application, its default preferences and a regex check on ShadowLog, and they read, tap and
 * follow sidebar rows. Some state lives in companion objects such as BillingProcessor.purchased
 * and AppLinkData.deferred, so the tests that change it reset it in finally blocks.
 */
package ru.pelrorex

import android.app.NotificationManager
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.LinearLayout
import android.widget.TextView
import com.anjlab.android.iab.v3.BillingProcessor
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.vk.sdk.VKSdk
import com.yandex.metrica.YandexMetrica
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import ru.pelrorex.manutd.R
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.core.push.PushPreferences
import ru.pelrorex.modules.core.ui.activities.auth.ProfileActivity
import ru.pelrorex.modules.core.ui.activities.preferences.BuySubscriptionActivity
import ru.pelrorex.modules.core.util.appreview.AppReviewManager
import ru.pelrorex.modules.core.util.ads.ShowAdHolder
import ru.pelrorex.modules.profile.presentation.fragments.NotificationContainerFragment
import timber.log.Timber

// The app starts lazily, so a test may set the host up first.
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppTest {
    /**
     * Under lazy loading, the first getApplication call in a test builds the application and runs
     * onCreate; later calls return the same instance.
     */
    private fun start() = RuntimeEnvironment.getApplication() as SportsApplication

    private fun preferences() = PreferenceManager.getDefaultSharedPreferences(start())

    /**
     * matches must cover a log message in full, not just part of it.
     */
    private fun logged(message: String) = ShadowLog.getLogs().any { it.msg.matches(Regex(message)) }

    /**
     * RunApp also calls this; setup takes the activity through create, start and resume until it
     * is visible.
     */
    fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The cast holds because showRows adds only TextViews to the sidebar.
     */
    fun MainActivity.rows() = findViewById<LinearLayout>(R.id.sidebar).run { (0 until childCount).map { getChildAt(it) as TextView } }

    fun MainActivity.texts() = rows().map { it.text.toString() }

    /**
     * Matching by prefix ignores a badge suffix; no match, or more than one, fails inside single.
     */
    private fun MainActivity.tap(name: Int) = rows().single { it.text.startsWith(getString(name)) }.performClick()

    /**
     * Takes the next activity started from this one and fails on !! if none was started.
     */
    private fun MainActivity.started() = shadowOf(this).nextStartedActivity.component!!.className

    /**
     * Pending transactions are run first because showFragment commits asynchronously.
     */
    private fun MainActivity.shown() = fragmentManager.run { executePendingTransactions(); findFragmentById(R.id.container) }

    @Test
    fun startInitialisesTheApp() {
        val app = start()
        // One AuthManager is shared by the application and the activity because of the @Singleton
        // scope.
        assertSame(app.authManager, launch().authManager)
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("default")
        assertEquals(app.getString(R.string.notification_channel), channel.name)
        assertEquals(app.getString(R.string.notification_channel_description), channel.description)
        assertEquals(app.appConfig.yandexAppmetrica, YandexMetrica.config!!.apiKey)
        assertSame(app, FlowManager.config!!.context)
        assertSame(app, VKSdk.context)
        // The fallback is false, so reading true shows that startup wrote the push default.
        assertTrue(preferences().getBoolean(PushPreferences.KEY_PUSH_ENABLED, false))
    }

    @Test
    fun crashLogsKeepTheContext() {
        val keys = FirebaseCrashlytics.keys
        val connectivity = start().getSystemService(ConnectivityManager::class.java)
        // Expected at startup: ANDROID_ID equals ShadowSecureSettings' fixed fallback, SDK_INT is
        // the API level the test runs on, ads are enabled while nothing is purchased, and
        // connected comes from the first value that observeConnectedState sends.
        assertEquals(listOf("5c1e6d2a9b3f4e70", "35", "true", "true", "0"),
            listOf(keys["ANDROID_ID"], keys["SDK_INT"], keys["ADS_ENABLED"], keys["CONNECTED"], FirebaseCrashlytics.user))
        // Writing user_id fires AuthManager's listener, and the assertion below expects the
        // Crashlytics user to follow with "42".
        preferences().edit().putLong(AuthManager.KEY_USER_ID, 42).commit()
        // Calling onLost on every registered callback makes ConnectivityUtils send false, which
        // ConnectedStateAction stores under CONNECTED.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        assertEquals(listOf("42", "false"), listOf(FirebaseCrashlytics.user, keys["CONNECTED"]))
        // Timber.e is ERROR priority, so SportsTimberTree forwards the message to the Crashlytics
        // log.
        Timber.e("broken feed")
        assertEquals("broken feed", FirebaseCrashlytics.logs.last())
        // contains allows the error text to arrive inside a longer line.
        RxJavaPlugins.onError(IllegalStateException("late error"))
        assertTrue(FirebaseCrashlytics.logs.last().contains("late error"))
    }

    @Test
    fun uncaughtExceptionReachesReviewManagerThenPreviousHandler() {
        var crashedWhenHandedOn = false
        // This handler is installed before start so that the app's handler captures it as the
        // previous one; reading the flag inside it checks that onCrash committed before the crash
        // was handed on.
        Thread.setDefaultUncaughtExceptionHandler { _, _ ->
            crashedWhenHandedOn = preferences().getBoolean(AppReviewManager.KEY_CRASHED, false)
        }
        start()
        // The handler is called directly rather than by throwing, so the test thread keeps
        // running.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), Error())
        assertTrue(crashedWhenHandedOn)
    }

    @Test
    fun deferredAppLinkOpensInTheAppUnlessEmpty() {
        val url = "https://localhost/news/1"
        val link = Bundle().apply { putString("com.facebook.platform.APPLINK_NATIVE_URL", url) }
        // The link is set before the first start so that startup receives it.
        AppLinkData.deferred = AppLinkData(link)
        try {
            // The first start should open MainActivity with the link's URL as the intent's data.
            val intent = shadowOf(start()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.dataString)
            // The stored AppLinkData holds this same Bundle, so changing it changes the link that
            // the next onCreate receives.
            link.putString("com.facebook.platform.APPLINK_NATIVE_URL", "")
            // start() returns the application already created, so onCreate is called directly to
            // run startup a second time.
            start().onCreate()
            assertNull(shadowOf(start()).nextStartedActivity)
        } finally {
            // The deferred link is shared by the whole test process, so it is cleared even if an
            // assertion fails.
            AppLinkData.deferred = null
        }
    }

    @Test
    fun remoteConfigInitsWhetherTokenCameOrNot() {
        // fetches is read before start, so the final count covers only this test's two runs.
        val fetches = FirebaseRemoteConfig.fetches
        start()
        // With no token, the last Crashlytics line must report the failed token request.
        assertEquals("Installations: Unable to get Installation auth token", FirebaseCrashlytics.logs.last())
        // With a token, the second run takes the success path; the token is reset in finally.
        FirebaseInstallations.token = "token"
        try {
            start().onCreate()
        } finally {
            FirebaseInstallations.token = null
        }
        assertTrue(logged("Installations: Auth token received: true"))
        // One fetch per run, whether or not the token arrived.
        assertEquals(fetches + 2, FirebaseRemoteConfig.fetches)
    }

    @Test
    fun analyticsEventReachesBothTrackers() {
        // One event on the shared subject must reach both the Firebase tracker and the AppMetrica
        // tracker.
        start().analytics.events.onNext("match_opened")
        assertEquals(listOf("match_opened", "match_opened"), listOf(FirebaseAnalytics.events.last(), YandexMetrica.events.last()))
    }

    @Test
    fun debugBuildTurnsOnDebugHelpers() {
        val app = start()
        // Checks the second-to-last planted tree, so at least one more tree is planted after
        // DebugTree.
        assertTrue(Timber.forest.takeLast(2).first() is Timber.DebugTree)
        // Robolectric installs the package unsigned.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b"))
        // Startup runs again so that the hash key is printed from the package signature set above.
        app.onCreate()
        // The pattern expects, after the printHashKey prefix, 27 characters that are word
        // characters, plus signs or slashes, then an equals sign and a newline.
        assertTrue(logged("printHashKey\\(\\) Hash Key: [\\w+/]{27}=\n"))
    }

    @Test
    fun loginRowFollowsTheStoredSession() {
        val activity = launch()
        val login = activity.getString(R.string.sidebar_login)
        // At launch nobody is logged in, so the login row comes first.
        assertEquals(login, activity.texts().first())
        // Storing an id fires the listener chain, and the rows are rebuilt without the login
        // label.
        preferences().edit().putLong(AuthManager.KEY_USER_ID, 7).commit()
        assertFalse(login in activity.texts())
        // Removing the key logs the user out again before the tap.
        preferences().edit().remove(AuthManager.KEY_USER_ID).commit()
        activity.tap(R.string.sidebar_login)
        // A tap while logged out should start ProfileActivity.
        assertEquals(ProfileActivity::class.java.name, activity.started())
    }

    @Test
    fun notificationsRowShowsBadgeAndOpensFragment() {
        val activity = launch()
        val badges = activity.badgeCounter.badgeCounterSubject
        val name = activity.getString(R.string.notifications)
        // Badge values 0, 99 and 100 should give no badge, "99" and "99+" on the second row, and
        // each onNext must update it at once.
        assertEquals(listOf(name, "$name 99", "$name 99+"), listOf(0, 99, 100).map { badges.onNext(it); activity.texts()[1] })
        activity.tap(R.string.notifications)
        val byTap = activity.shown()
        assertTrue(byTap is NotificationContainerFragment)
        // adapters[1] is the notification adapter; choosing by id 5 must show a new fragment, not
        // the one the tap showed.
        activity.adapters[1].onSidebarItemChosenById(5)
        assertTrue(activity.shown() is NotificationContainerFragment && activity.shown() !== byTap)
    }

    @Test
    fun noAdsRowShownUntilPurchased() {
        val activity = launch()
        // With nothing purchased, the no-ads row exists and opens BuySubscriptionActivity.
        activity.tap(R.string.sidebar_in_app)
        assertEquals(BuySubscriptionActivity::class.java.name, activity.started())
        // Once no_ads is purchased, a new launch drops the no-ads row and leaves two rows.
        BillingProcessor.purchased += ShowAdHolder.NO_ADS
        try {
            assertEquals(2, launch().rows().size)
        } finally {
            // The purchased set is shared by every test in the process, so it is cleared in
            // finally.
            BillingProcessor.purchased.clear()
        }
    }
}
