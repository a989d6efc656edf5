/*
 * Starts up process-wide services when the app process is created, before any activity or service
 * runs. onCreate sets up the ad SDKs only in the main process, then stops early inside the
 * LeakCanary heap-analysis process. Otherwise it builds the AppInjector and fills the @Inject
 * fields. After that it starts logging, crash reporting, the notification channel, the database,
 * third-party SDKs, analytics and ad targeting. Every step that reads an injected field must stay
 * below the inject call. Remote config is started later, from the Firebase installation-token
 * callback.
 */
package ru.pelrorex

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.Base64
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import butterknife.ButterKnife
import com.facebook.ads.AudienceNetworkAds
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.leakcanary.LeakCanary
import com.vk.sdk.VKSdk
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.metrica.push.YandexMetricaPush
import io.reactivex.plugins.RxJavaPlugins
import java.security.MessageDigest
import javax.inject.Inject
import ru.pelrorex.di.AppInjector
import ru.pelrorex.di.components.AppComponent
import ru.pelrorex.manutd.R
import ru.pelrorex.modules.comments.push.directreply.PushDirectReplyCommentHandler
import ru.pelrorex.modules.core.ab.ABTest
import ru.pelrorex.modules.core.ads.ContentUrlHelper
import ru.pelrorex.modules.core.ads.special.SpecialTargetingSegmentsProvider
import ru.pelrorex.modules.core.ads.special.SpecialTargetingUserGroupProvider
import ru.pelrorex.modules.core.ads.unitead.UniteAdLoaderAdvanced
import ru.pelrorex.modules.core.analytics.RxAnalytics
import ru.pelrorex.modules.core.analytics.appmetrica.AppmetricaTracker
import ru.pelrorex.modules.core.analytics.firebase.FirebaseAnalyticsTracker
import ru.pelrorex.modules.core.applinks.AppLinkProcessor
import ru.pelrorex.modules.core.applinks.IAppLinkHandler
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.core.config.IRunnerFactory
import ru.pelrorex.modules.core.config.ServerConfig
import ru.pelrorex.modules.core.config.app.ApplicationConfig
import ru.pelrorex.modules.core.config.remoteconfig.RemoteConfig
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.di.InjectorProvider
import ru.pelrorex.modules.core.ui.lifecycle.ApplicationLifeCycleListener
import ru.pelrorex.modules.core.ui.sidebar.ISidebarImageLoaderDelegate
import ru.pelrorex.modules.core.ui.sidebar.SidebarImageLoader
import ru.pelrorex.modules.core.util.HostChangeFacade
import ru.pelrorex.modules.core.util.TourUtil
import ru.pelrorex.modules.core.util.ads.ShowAdHolder
import ru.pelrorex.modules.core.util.appreview.AppReviewManager
import ru.pelrorex.modules.core.util.crashlytics.CrashlyticsLogger
import ru.pelrorex.modules.utils.ConnectivityUtils
import ru.pelrorex.modules.utils.Typefaces
import ru.pelrorex.modules.utils.text.StringUtils
import ru.pelrorex.util.RxErrorHandler
import ru.pelrorex.util.SportsUncaughtExceptionsHandler
import timber.log.Timber

/**
 * Implements InjectorProvider so other code can reach the dependency graph through getInjector.
 */
class SportsApplication : MultiDexApplication(), InjectorProvider {
    /**
     * Set once in onCreate; stays null before that and in the LeakCanary analyzer process, which
     * returns early.
     */
    private var appInjector: AppInjector? = null

    /**
     * This and the other lateinit fields are filled by inject(this) in onCreate; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var analytics: RxAnalytics

    @Inject
    lateinit var specialTargetingUserGroupProvider: SpecialTargetingUserGroupProvider

    @Inject
    lateinit var specialTargetingSegmentsProvider: SpecialTargetingSegmentsProvider

    /**
     * Both trackers are created and started in initAnalytics; keeping them as fields holds a
     * reference for the life of the Application.
     */
    private var firebaseAnalyticsTracker: FirebaseAnalyticsTracker? = null
    private var appMetricaTracker: AppmetricaTracker? = null

    @Inject
    lateinit var appLinkHandler: IAppLinkHandler

    @Inject
    lateinit var appConfig: ApplicationConfig

    @Inject
    lateinit var appReviewManager: AppReviewManager

    /**
     * All bound ABTest instances are handed to UniteAdLoaderAdvanced.Creator during startup.
     */
    @Inject
    lateinit var abTests: Set<@JvmSuppressWildcards ABTest>

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var lifeCycleListener: ApplicationLifeCycleListener

    @Inject
    lateinit var contentUrlHelper: ContentUrlHelper

    @Inject
    lateinit var showAdHolder: ShowAdHolder

    @Inject
    lateinit var sidebarImageLoaderDelegates: Set<@JvmSuppressWildcards ISidebarImageLoaderDelegate>

    @Inject
    lateinit var hostChangeFacade: HostChangeFacade

    @Inject
    lateinit var serverConfig: ServerConfig

    override fun onCreate() {
        super.onCreate()
        // Installed first, so Rx chains subscribed later in onCreate already route undeliverable
        // errors to this handler.
        RxJavaPlugins.setErrorHandler(RxErrorHandler())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        FirebaseApp.initializeApp(this)
        // Each read of isMainProcess queries ActivityManager again; the ad SDKs are skipped in
        // secondary processes such as LeakCanary's.
        if (isMainProcess) {
            AudienceNetworkAds.initialize(applicationContext)
            MobileAds.initialize(applicationContext)
            MobileAds.setAppMuted(true)
        }
        // Returning here leaves appInjector null and every lateinit field unset in the analyzer
        // process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return
        }
        val refWatcher = LeakCanary.install(this)

        val androidId = getAndroidId(this)
        // The ANDROID_ID goes into the injector and is also used below as a crash-report key.
        val injector = AppInjector(this, androidId, refWatcher)
        appInjector = injector
        // Dagger also calls the @Inject method initTour during this call, so TourUtil is ready
        // before the steps below.
        injector.component<AppComponent>().inject(this)
        if (isMainProcess) {
            // Only the main process replaces the default handler; other processes keep the
            // platform one.
            Thread.setDefaultUncaughtExceptionHandler(SportsUncaughtExceptionsHandler(appReviewManager))
        }

        setupLifeCycleListener()
        initTimber(appConfig)
        initCrashlytics(androidId)
        initChannels(this)
        FlowManager.init(FlowConfig.Builder(this).build())
        VKSdk.initialize(this)

        // Initialize AppMetrica SDK
        val appmetricaConfig = YandexMetricaConfig.newConfigBuilder(appConfig.yandexAppmetrica).build()
        YandexMetrica.activate(this, appmetricaConfig)

        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this)
        // For Push notifications
        YandexMetricaPush.init(applicationContext)
        Typefaces.init(this)

        ButterKnife.setDebug(false)

        initDrawer()
        initPreferences()
        registerForDeferredApplinks()

        // WebView contents can be inspected from a desktop browser only in debug builds, and only
        // in the main process.
        if (appConfig.isDebug && isMainProcess) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // The non-null assertion holds because appInjector was set a few lines above.
        appInjector!!.component<AppComponent>().favoritesSynchronizationManager.start()

        initAnalytics()
        // Remote config is not started here; it waits for the token request to finish.
        initFirebaseToken()
        initDirectReplyHandlers()

        UniteAdLoaderAdvanced.Creator.setTests(abTests)
        UniteAdLoaderAdvanced.Creator.setDefaultContentUrl(contentUrlHelper.baseUrl)
        specialTargetingUserGroupProvider.init()
        specialTargetingSegmentsProvider.init()

        // The signing-key hash is logged when either debug flag is set.
        if (appConfig.isDebug || appConfig.applicationDebugMode) {
            printHashKey(this)
        }

        if (isMainProcess) {
            hostChangeFacade.sync()
        }
    }

    private fun initDirectReplyHandlers() {
        PushDirectReplyCommentHandler.init()
    }

    private fun initRemoteConfig() {
        // Outside the main process remote config is never initialized.
        if (!isMainProcess) {
            return
        }
        remoteConfig.init()
    }

    private fun initFirebaseToken() {
        // forceRefresh asks for a new token instead of a cached one; onComplete runs on both
        // success and failure, so initRemoteConfig is reached either way.
        FirebaseInstallations.getInstance().getToken(
                /* forceRefresh */true).addOnCompleteListener(object : OnCompleteListener<InstallationTokenResult> {
            override fun onComplete(task: Task<InstallationTokenResult>) {

                initRemoteConfig()

                if (task.isSuccessful) {
                    // The token itself is a credential and is not written to the log
                    Timber.d("Installations: Auth token received: " + (task.result?.token != null))
                } else {
                    Timber.e("Installations: Unable to get Installation auth token")
                }
            }
        })
    }

    private fun initAnalytics() {
        val owner = ProcessLifecycleOwner.get()

        // The Firebase tracker receives the process lifecycle, so it can react to the app moving
        // between foreground and background.
        firebaseAnalyticsTracker = FirebaseAnalyticsTracker(this, owner.lifecycle, analytics).apply {
            init()
        }

        appMetricaTracker = AppmetricaTracker(analytics).apply {
            init()
        }
    }

    /**
     * Логирует ключ FaceBook приложения.
     */
    private fun printHashKey(context: Context) {
        try {
            // Each signing certificate is hashed with SHA and Base64-encoded; any exception is
            // logged and swallowed so startup continues.
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                // Base64.DEFAULT appends a line break to the logged key.
                val hashKey = String(Base64.encode(md.digest(), Base64.DEFAULT))
                Timber.d("printHashKey() Hash Key: $hashKey")
            }
        } catch (e: Exception) {
            Timber.d("printHashKey() exception: " + e.message)
        }
    }

    private fun setupLifeCycleListener() {
        // ProcessLifecycleOwner reports the whole app's foreground and background transitions, not
        // a single activity's.
        val owner = ProcessLifecycleOwner.get()
        owner.lifecycle.addObserver(lifeCycleListener)
    }

    override fun getInjector(): Injector? {
        // Returns null if called before onCreate has built the injector, or in the LeakCanary
        // process.
        return appInjector
    }

    /**
     * Метод срабатывает при открытии приложения, на момент которого оно не было установлено.
     */
    private fun registerForDeferredApplinks() {
        // The callback receives null when no deferred link exists; a missing bundle or an empty
        // URL is ignored, and only a non-empty URL reaches AppLinkProcessor.
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
            if (appLinkData != null) {
                val bundle = appLinkData.argumentBundle
                if (bundle != null) {
                    val url = bundle.getString("com.facebook.platform.APPLINK_NATIVE_URL")
                    if (!StringUtils.emptyOrNull(url)) {
                        AppLinkProcessor.attemptToHandleUri(applicationContext, Uri.parse(url), appLinkHandler)
                    }
                }
            }
        }
    }

    private fun initTimber(config: ApplicationConfig) {
        // DebugTree is planted only in debug builds; SportsTimberTree is planted in every build.
        if (config.isDebug) {
            Timber.plant(Timber.DebugTree())
        }
        Timber.plant(SportsTimberTree())
    }

    @SuppressLint("CheckResult")
    private fun initCrashlytics(androidId: String) {
        CrashlyticsLogger.init(SportsCrashlyticsCallback())
        CrashlyticsLogger.logDeviceParams()
        CrashlyticsLogger.logCustomKey("ANDROID_ID", androidId)
        CrashlyticsLogger.logAdsEnabled(showAdHolder.get())
        ConnectivityUtils.observeConnectedState(this).subscribe(ConnectedStateAction)
        // startWith(false) sets the user id once at startup without waiting for an auth change;
        // coerceAtLeast maps a negative id such as -1 to "0".
        authManager.onAuthorizationStateChanged().startWith(false).subscribe {
            CrashlyticsLogger.setUserId(authManager.id.coerceAtLeast(0).toString())
        }
    }

    private fun initPreferences() {
        appInjector!!.pushPreferences.initDefaults()
    }

    private fun initDrawer() {
        DrawerImageLoader.init(SidebarImageLoader(sidebarImageLoaderDelegates))
    }

    private fun initChannels(context: Context) {
        // Notification channels exist only from API 26 (O); older devices need none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = getString(R.string.notification_channel)
        val description = getString(R.string.notification_channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // Every launch recreates the channel with id "default"; an existing channel with that id
        // is not duplicated.
        val channel = NotificationChannel("default", name, importance)
        channel.description = description
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Called by Dagger during inject(this) rather than from onCreate directly.
     */
    @Inject
    fun initTour(runnerFactoryMap: Map<String, @JvmSuppressWildcards IRunnerFactory>) {
        TourUtil.init(runnerFactoryMap)
    }

    private val isMainProcess: Boolean
        get() = currentProcessName == "ru.pelrorex.manutd"
    private val currentProcessName: String
        get() {
            try {
                val pid = Process.myPid()
                val actManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Finds the entry whose pid matches this process; a null list or any other error
                // is caught by the empty handler.
                for (processInfo in actManager.runningAppProcesses) {
                    if (processInfo.pid == pid) {
                        return processInfo.processName
                    }
                }
            } catch (ignore: Throwable) {
            }
            // An empty name, when no process matched or on error, makes isMainProcess false.
            return ""
        }

    companion object {

        private fun getAndroidId(context: Context): String {
            // Reads the device's ANDROID_ID from secure settings.
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }
}
